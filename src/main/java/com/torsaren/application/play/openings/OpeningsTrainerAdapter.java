/*
 * Lists openings with a ListAdapter in which rows with the same FEN are the same item, and
 * contents match when difficulty and unlocked status match. Binding sets the title, the formatted
 * subtitle, a click that hands the opening to the holder's onOpeningClick, an optional difficulty
 * icon and a locked or unlocked icon. Holders are created with an OnCreateViewHolderClickCallback
 * wrapping this adapter. resultsSource is exposed as results, the same object typed as LiveData.
 */
package com.torsaren.application.play.openings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.torsaren.application.R;
import com.torsaren.sdk.board.Opening;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import app.ui.support.Event;

import icons.OpeningDifficultyIcons;

import titles.OpeningTitles;

import app.openings.trainer.OpeningInfo;
import app.openings.trainer.OpeningViewHolder;

import checks.Preconditions;

public final class OpeningsTrainerAdapter extends ListAdapter<OpeningInfo, OpeningViewHolder> {

    @Deprecated
    public static final DiffUtil.ItemCallback<OpeningInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<OpeningInfo>() {
        @Override
        public boolean areContentsTheSame(OpeningInfo oldItem, OpeningInfo newItem) {
            Preconditions.checkNotNullParameter(oldItem, "oldItem");
            Preconditions.checkNotNullParameter(newItem, "newItem");

            // Only these two fields decide whether a row is rebound. A change in any other field
            // of the same opening does not trigger a rebind.
            return oldItem.difficulty == newItem.difficulty && oldItem.unlocked == newItem.unlocked;
        }

        @Override
        public boolean areItemsTheSame(OpeningInfo oldItem, OpeningInfo newItem) {
            Preconditions.checkNotNullParameter(oldItem, "oldItem");
            Preconditions.checkNotNullParameter(newItem, "newItem");

            // Identity is FEN string equality, so two openings with the same FEN count as one row.
            return Preconditions.areEqual(oldItem.opening.getFen(), newItem.opening.getFen());
        }
    };

    /**
     * Initialized at declaration, which runs before the constructor body, so the assignment to
     * results below gets a non-null object.
     */
    public final w_2<Event<Opening>> resultsSource = new w_2<>();

    public final LiveData<Event<Opening>> results;

    public OpeningsTrainerAdapter() {
        super(DIFF_CALLBACK);
        this.results = this.resultsSource;
    }

    @Override
    public void onBindViewHolder(OpeningViewHolder holder, int position) {
        Preconditions.checkNotNullParameter(holder, "holder");
        final OpeningInfo info = getItem(position);
        Preconditions.checkNotNullExpressionValue(info, "currentList[position]");
        holder.binding.title.setText(info.opening.getName());
        holder.binding.subtitle.setText(OpeningTitles.format(info.opening));
        // The listener is replaced on every bind and captures this row's opening, so a recycled
        // holder reports the right one.
        holder.binding.root.setOnClickListener(v -> holder.onOpeningClick.invoke(info.opening));
        OpeningsTrainerDifficulty difficulty = info.difficulty;
        // Both branches set the visibility because holders are recycled and may still show a
        // previous row's icon. INVISIBLE keeps the icon's space, so rows without a difficulty keep
        // the same layout.
        if (difficulty != null) {
            View iconSecondary = holder.binding.iconSecondary;
            Preconditions.checkNotNullExpressionValue(iconSecondary, "viewBinding.iconSecondary");
            iconSecondary.setVisibility(View.VISIBLE);
            holder.binding.iconSecondary.setImageResource(OpeningDifficultyIcons.iconFor(difficulty));
        } else {
            View iconSecondary = holder.binding.iconSecondary;
            Preconditions.checkNotNullExpressionValue(iconSecondary, "viewBinding.iconSecondary");
            iconSecondary.setVisibility(View.INVISIBLE);
        }

        // Locked openings get a separate drawable.
        int icon = info.unlocked ? R.drawable.icon_opening : R.drawable.icon_opening_locked;
        holder.binding.icon.setImageResource(icon);
    }

    @Override
    public OpeningViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.openings_trainer_list_item, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        OnCreateViewHolderClickCallback clickCallback = new OnCreateViewHolderClickCallback(this);
        return new OpeningViewHolder(view, clickCallback);
    }
}
