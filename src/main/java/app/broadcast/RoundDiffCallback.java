/*
 * Supplies the item callback that the rounds pager's list differ uses to decide which rounds in an
 * old and a new list are the same entry.
 */
package app.broadcast;

import androidx.recyclerview.widget.DiffUtil;

import checks.Preconditions;
import app.tournament.RoundData;

/** Matches rounds by [RoundData.number] and always treats their contents as equal. */
public final class RoundDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Returning true means a round that keeps its number is never reported as changed, so only
     * insertions, removals and moves reach the adapter.
     */
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        Preconditions.checkParameterNotNull((RoundData) obj, "oldItem");
        Preconditions.checkParameterNotNull((RoundData) obj2, "newItem");
        return true;
    }

    /**
     * Both casts need every list element to be a RoundData. For example, two rounds numbered 3
     * match even if all their other fields differ.
     */
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        RoundData roundData = (RoundData) obj;
        RoundData roundData2 = (RoundData) obj2;
        Preconditions.checkParameterNotNull(roundData, "oldItem");
        Preconditions.checkParameterNotNull(roundData2, "newItem");
        return roundData.number == roundData2.number;
    }
}
