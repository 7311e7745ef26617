/*
 * Navigation directions from the home graph to the openings trainer list. It carries one optional
 * string, which getArguments stores under "launch_directly_to_opening_fen". equals and hashCode
 * depend only on that string, not on the constant action id.
 */
package app.navigation;

import android.os.Bundle;

import com.torsaren.application.R;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final
class ActionHomeToOpeningsTrainerList
        implements NavDirections {

    public final
    int actionId;
    public final
    String launchDirectlyToOpeningFen;

    public
    ActionHomeToOpeningsTrainerList() {

        // The no-argument form leaves the string null. getArguments still writes the key, with a
        // null value.
        this.launchDirectlyToOpeningFen = null;
        this.actionId = R.id.action_home_graph_to_openings_trainer_list_graph;
    }

    public
    ActionHomeToOpeningsTrainerList(String launchDirectlyToOpeningFen) {

        this.launchDirectlyToOpeningFen = launchDirectlyToOpeningFen;
        this.actionId = R.id.action_home_graph_to_openings_trainer_list_graph;
    }

    @Override
    public
    Bundle getArguments() {

        Bundle bundle = new Bundle();
        // The key uses snake_case, unlike the camelCase field name, so the reading side must use
        // this exact spelling.
        bundle.putString("launch_directly_to_opening_fen", this.launchDirectlyToOpeningFen);
        return bundle;
    }

    @Override
    public
    int getActionId() {
        return this.actionId;
    }

    @Override
    public
    boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionHomeToOpeningsTrainerList)) {
            return false;
        }
        ActionHomeToOpeningsTrainerList openingsTrainerList = (ActionHomeToOpeningsTrainerList) obj;
        return Preconditions.areEqual(this.launchDirectlyToOpeningFen, openingsTrainerList.launchDirectlyToOpeningFen);
    }

    @Override
    public
    int hashCode() {
        String fen = this.launchDirectlyToOpeningFen;
        // A null string hashes to 0, matching the null that the no-argument constructor leaves.
        return fen == null ? 0 : fen.hashCode();
    }

    @Override
    public
    String toString() {

        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("ActionHomeGraphToOpeningsTrainerListGraph(launchDirectlyToOpeningFen="),
                this.launchDirectlyToOpeningFen, ')');
    }
}
