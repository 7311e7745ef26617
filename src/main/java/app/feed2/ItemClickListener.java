/*
 * Serves two row holders, chosen by kind: 0 sends a feed row's item to onItemClicked, and any
 * other value sends a computer-opponent option to the holder's onSelect.
 */
package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedItem;

import com.torsaren.application.play.game_options.GameOptionsComputerOpponent;

import gameoptions.ComputerOpponentViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    /**
     * owner and v must suit kind, since the casts in onClick run only at click time and throw
     * ClassCastException on a mismatch.
     */
    public ItemClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int kind) {
        this.kind = kind;
        this.owner = viewHolder;
        this.v = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Casts to FeedItemViewHolder, a class distinct from FeedItemViewHolder2, which
                // uses FeedItemClickListener instead.
                FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) this.owner;
                FeedItem feedItem = (FeedItem) this.v;
                checks.Preconditions.h(feedItemViewHolder, "this$0");
                checks.Preconditions.h(feedItem, "$item");
                feedItemViewHolder.onItemClicked.invoke(feedItem);
                return;
            default:
                // default covers every kind except 0.
                ComputerOpponentViewHolder computerOpponentViewHolder = (ComputerOpponentViewHolder) this.owner;
                GameOptionsComputerOpponent gameOptionsComputerOpponent = (GameOptionsComputerOpponent) this.v;
                checks.Preconditions.h(computerOpponentViewHolder, "this$0");
                checks.Preconditions.h(gameOptionsComputerOpponent, "$item");
                computerOpponentViewHolder.onSelect.invoke(gameOptionsComputerOpponent);
                return;
        }
    }
}
