package app.broadcast;

import androidx.recyclerview.widget.n_2;

import checks.Preconditions;
import app.tournament.RoundData;

/** Matches rounds by [RoundData.roundId] and always treats their contents as equal. */
public final class RoundDiffCallback extends n_2.e_2 {
    @Override
    public boolean a(Object obj, Object obj2) {
        Preconditions.checkParameterNotNull((RoundData) obj, "oldItem");
        Preconditions.checkParameterNotNull((RoundData) obj2, "newItem");
        return true;
    }

    /**
     * Two rounds are the same item only when their roundId values are equal. All other fields are
     * ignored.
     */
    @Override
    public boolean b(Object obj, Object obj2) {
        RoundData roundData = (RoundData) obj;
        RoundData roundData2 = (RoundData) obj2;
        Preconditions.checkParameterNotNull(roundData, "oldItem");
        Preconditions.checkParameterNotNull(roundData2, "newItem");
        return roundData.roundId == roundData2.roundId;
    }
}
