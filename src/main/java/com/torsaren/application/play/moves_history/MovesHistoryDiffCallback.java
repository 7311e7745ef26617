/*
 * Diffs move-history rows of two kinds, Index and Entry. An Index keeps its identity by its value
 * and an Entry by its navigationIndex. Rows of different kinds are never the same item and never
 * have equal contents.
 */
package com.torsaren.application.play.moves_history;

import androidx.recyclerview.widget.DiffUtil;

import app.moves.MoveListItem;

import checks.Preconditions;

/**
 * MoveHistory DiffUtil.ItemCallback.
 */
public final class MovesHistoryDiffCallback extends DiffUtil.ItemCallback<MoveListItem> {

    @Override
    public boolean areContentsTheSame(MoveListItem oldItem, MoveListItem newItem) {
        Preconditions.checkNotNullParameter(oldItem, "oldItem");
        Preconditions.checkNotNullParameter(newItem, "newItem");

        // Two Index rows reach this check only after areItemsTheSame matched their value, so
        // nothing more needs comparing.
        if (oldItem instanceof MoveListItem.Index && newItem instanceof MoveListItem.Index) {
            return true;
        }
        if (oldItem instanceof MoveListItem.Entry && newItem instanceof MoveListItem.Entry) {
            return Preconditions.areEqual(oldItem, newItem);
        }
        // Mixed kinds always differ.
        return false;
    }

    @Override
    public boolean areItemsTheSame(MoveListItem oldItem, MoveListItem newItem) {
        Preconditions.checkNotNullParameter(oldItem, "oldItem");
        Preconditions.checkNotNullParameter(newItem, "newItem");

        if (oldItem instanceof MoveListItem.Index && newItem instanceof MoveListItem.Index) {
            // Index identity is its numeric value. Entry identity below is its navigationIndex, so
            // an edited entry at the same index is rebound in place.
            return ((MoveListItem.Index) oldItem).value == ((MoveListItem.Index) newItem).value;
        }
        return oldItem instanceof MoveListItem.Entry && newItem instanceof MoveListItem.Entry
                && ((MoveListItem.Entry) oldItem).navigationIndex == ((MoveListItem.Entry) newItem).navigationIndex;
    }
}
