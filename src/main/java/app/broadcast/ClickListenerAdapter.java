/*
 * One click listener class serves two row types. The kind selects whether owner and data are a
 * BroadcastItemViewHolder with a BroadcastInfo, or a FeedPuzzleViewHolder with a FeedItem. A click
 * forwards the data to the holder's stored callback.
 */
package app.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedItem;
import app.tournament.BroadcastInfo;

import com.torsaren.application.feed.FeedPuzzleViewHolder;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int kind;

    public ClickListenerAdapter(RecyclerView.ViewHolder owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    // kind 0 is a broadcast item click, any other kind a feed puzzle click
    @Override
    public final void onClick(View view) {
        // The kind must match the owner and data passed in. A mismatch, such as kind 0 with a
        // FeedPuzzleViewHolder, fails with ClassCastException at click time, not at construction.
        switch (this.kind) {
            case 0: {
                BroadcastItemViewHolder holder = (BroadcastItemViewHolder) this.owner;
                BroadcastInfo broadcastInfo = (BroadcastInfo) this.data;
                holder.onItemClick.invoke(broadcastInfo);
                return;
            }
            default: {
                FeedPuzzleViewHolder holder = (FeedPuzzleViewHolder) this.owner;
                FeedItem feedItem = (FeedItem) this.data;
                int zeroIndex = FeedPuzzleViewHolder.ZERO_INDEX;
                holder.onLikeClicked.invoke(feedItem);
                return;
            }
        }
    }
}
