/*
 * Navigation action from the tournament details screen to the rounds screen. It carries one int
 * under the key "fullTournamentGlobalStorageId". The action id is fixed in the constructor, so
 * equality and hashing rest on that int alone.
 */
package app.broadcast;

import android.os.Bundle;

import com.torsaren.application.R;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

public final class TournamentDetailsToRoundsAction implements NavDirections {
    public final int actionId;
    public final int fullTournamentGlobalStorageId;

    public TournamentDetailsToRoundsAction() {
        // The no-argument form uses 0 as the storage id.
        this(0);
    }

    public TournamentDetailsToRoundsAction(int fullTournamentGlobalStorageId) {
        this.fullTournamentGlobalStorageId = fullTournamentGlobalStorageId;
        this.actionId = R.id.tournament_details_fragment_to_tournament_rounds_fragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that edits the result does not change
        // the action.
        final Bundle result = new Bundle();
        result.putInt("fullTournamentGlobalStorageId", this.fullTournamentGlobalStorageId);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentDetailsToRoundsAction)) {
            return false;
        }
        TournamentDetailsToRoundsAction that = (TournamentDetailsToRoundsAction)other;
        // actionId is left out of the comparison because every instance gets the same one.
        return this.fullTournamentGlobalStorageId == that.fullTournamentGlobalStorageId;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(this.fullTournamentGlobalStorageId);
    }

    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newBuilder("TournamentDetailsFragmentToTournamentRoundsFragment(fullTournamentGlobalStorageId="), this.fullTournamentGlobalStorageId, ')');
    }
}
