/*
 * Builds the navigation directions for
 * R.id.action_tournaments_graph_to_tournament_details_fragment, carrying a tournamentId string and
 * a long fallbackNextRoundStartMs. getArguments writes both with typed puts under their field
 * names, and equals and hashCode cover both.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

import kotlin.jvm.internal.Intrinsics;

public final class TournamentsToDetailsAction implements NavDirections {
    public final int actionId;

    public final String tournamentId;

    public final long fallbackNextRoundStartMs;

    /**
     * There is no default constructor, so both values must always be given.
     */
    public TournamentsToDetailsAction(String tournamentId, long fallbackNextRoundStartMs) {
        this.tournamentId = tournamentId;
        this.fallbackNextRoundStartMs = fallbackNextRoundStartMs;
        this.actionId = R.id.action_tournaments_graph_to_tournament_details_fragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        __outArgs.putString("tournamentId", this.tournamentId);
        __outArgs.putLong("fallbackNextRoundStartMs", this.fallbackNextRoundStartMs);
        return __outArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TournamentsToDetailsAction that = (TournamentsToDetailsAction) object;

        // The id is compared null-safely with areEqual, but hashCode dereferences it, so a null
        // tournamentId makes hashCode throw NullPointerException.
        if (!Intrinsics.areEqual(tournamentId, that.tournamentId)) {
            return false;
        }
        if (fallbackNextRoundStartMs != that.fallbackNextRoundStartMs) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = tournamentId.hashCode();
        // The long is folded to an int by XOR-ing its high and low halves. For example, 4294967296
        // (1L << 32) has high half 1 and low half 0, so it contributes 1 and the hash becomes 31 *
        // tournamentId.hashCode() + 1.
        result = 31 * result + (int) (fallbackNextRoundStartMs ^ (fallbackNextRoundStartMs >>> 32));
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionTournamentsGraphToTournamentDetailsFragment(" +
            "tournamentId=" + this.tournamentId +
            ", fallbackNextRoundStartMs=" + this.fallbackNextRoundStartMs +
        ')';
    }
}
