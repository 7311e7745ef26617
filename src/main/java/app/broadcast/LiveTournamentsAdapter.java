/*
 * Lists live tournaments as clickable cards, each showing a title, round progress and a logo.
 * onBindViewHolder fills each card from its TournamentInfo. The click callback given to the
 * constructor is handed to every TournamentViewHolder, and a ClickListener is also set on each
 * card's root.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.ShadowLayout;

import java.util.Objects;

import app.tournament.TournamentInfo;
import app.ui.itembinding.TournamentsListItemLiveBinding;

public final class LiveTournamentsAdapter extends ListAdapter {
    public final kotlin.jvm.functions.Function1<TournamentInfo, kotlin.Unit> onTournamentClick;
    @Deprecated
    public static final DiffUtil.ItemCallback<TournamentInfo> TOURNAMENT_DIFF_CALLBACK =
            new DiffUtil.ItemCallback<TournamentInfo>() {
                // Contents always count as equal. Because items match only when the whole
                // TournamentInfo is equal, any changed field already makes the diff treat the item
                // as removed and reinserted rather than changed.
                @Override
                public boolean areContentsTheSame(TournamentInfo oldItem, TournamentInfo newItem) {
                    return true;
                }

                @Override
                public boolean areItemsTheSame(TournamentInfo oldItem, TournamentInfo newItem) {
                    return Objects.equals(oldItem, newItem);
                }
            };

    public LiveTournamentsAdapter(kotlin.jvm.functions.Function1<? super TournamentInfo, kotlin.Unit> onTournamentClick) {
        super(TOURNAMENT_DIFF_CALLBACK);
        this.onTournamentClick = (kotlin.jvm.functions.Function1<TournamentInfo, kotlin.Unit>) onTournamentClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TournamentViewHolder holder = (TournamentViewHolder) viewHolder;
        Object tournamentInfo = this.getItem(position);
        TournamentInfo t = (TournamentInfo) tournamentInfo;
        // The round progress string receives currentRound and totalRounds as its two format
        // arguments, e.g. 3 and 9.
        TournamentsListItemLiveBinding b = holder.binding;
        ((TextView) b.title).setText(t.title);
        ((TextView) b.roundProgress).setText(holder.itemView.getContext().getString(R.string.tournament_round_progress,
                Integer.valueOf(t.currentRound), Integer.valueOf(t.totalRounds)));
        // Glide loads the logo URL into the logo view, shows the placeholder drawable until the
        // image arrives, and center-crops it.
        Glide.with((ImageView) b.logo)
                .load(t.logoUrl)
                .placeholder(R.drawable.icon_tournament_placeholder)
                .centerCrop().into((ImageView) holder.binding.logo);
        ((ShadowLayout) b.root).setOnClickListener(new ClickListener(holder, t, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(
                R.layout.tournaments_list_item_live,
                parent,
                false
        );
        return new TournamentViewHolder(view, this.onTournamentClick);
    }
}
