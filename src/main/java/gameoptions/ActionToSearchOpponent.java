/*
 * Navigation direction from the game options screen to the search opponent screen, carrying an
 * opponent name that may be null. getArguments stores the name under "opponentName", and equals
 * and hashCode depend on nothing else.
 */
package gameoptions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

import checks.Preconditions;

import com.torsaren.application.R;

public final class ActionToSearchOpponent implements NavDirections {
    public final String opponentName;

    public ActionToSearchOpponent(String opponentName) {
        this.opponentName = opponentName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionToSearchOpponent)) {
            return false;
        }
        ActionToSearchOpponent other = (ActionToSearchOpponent) o;
        if (!Preconditions.areEqual(this.opponentName, other.opponentName)) {
            return false;
        }
        return true;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A null name is stored as a null string value, not omitted.
        bundle.putString("opponentName", this.opponentName);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_game_options_fragment_to_search_opponent_fragment;
    }

    @Override
    public int hashCode() {
        String name = this.opponentName;
        // A null name hashes to 0, so two directions with null names agree on both equals and
        // hashCode.
        if (name == null) {
            return 0;
        }
        return name.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("ActionGameOptionsFragmentToSearchOpponentFragment(opponentName="), this.opponentName, ')');
    }
}
