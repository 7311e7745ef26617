/*
 * Describes the navigation from tournament details to the standings screen: the action ID plus a
 * bundle carrying standingsListGlobalStorageId. TournamentStandingsFragmentArgs.fromBundle reads
 * that value back under the same key. The no-argument form passes 0, and equality and hash use
 * only the storage ID.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class TournamentDetailsToStandingsAction implements NavDirections {
    /**
     * Returned by getActionId for the navigation controller to resolve to its destination.
     */
    public final int destinationId = R.id.tournament_details_fragment_to_tournament_standings_fragment;

    public final int standingsListGlobalStorageId;

    public TournamentDetailsToStandingsAction() {
        this(0);
    }

    public TournamentDetailsToStandingsAction(int standingsListGlobalStorageId) {
        this.standingsListGlobalStorageId = standingsListGlobalStorageId;
    }

    @Override
    public int getActionId() {
        return destinationId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the one TournamentStandingsFragmentArgs reads. A 0 is written even
        // when the default constructor was used.
        bundle.putInt("standingsListGlobalStorageId", standingsListGlobalStorageId);
        return bundle;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof TournamentDetailsToStandingsAction)) {
            return false;
        }
        TournamentDetailsToStandingsAction other = (TournamentDetailsToStandingsAction) that;
        if (standingsListGlobalStorageId != other.standingsListGlobalStorageId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the storage ID itself, consistent with equals; an ID of 7 hashes to 7.
        return standingsListGlobalStorageId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TournamentDetailsFragmentToTournamentStandingsFragment(");
        sb.append("standingsListGlobalStorageId=");
        sb.append(standingsListGlobalStorageId);
        sb.append(')');
        return sb.toString();
    }
}
