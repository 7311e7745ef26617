/*
 * Navigation directions from the openings trainer graph to the change-options fragment. The single
 * argument is an opening name, stored by getArguments under "opening_name". equals and hashCode
 * are based only on that name.
 */
package app.navigation;

import android.os.Bundle;

import com.torsaren.application.R;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final
class ActionOpeningsTrainerToChangeOptionsFragment
        implements NavDirections {

    public final
    int actionId;
    public final
    String openingName;

    public
    ActionOpeningsTrainerToChangeOptionsFragment(String openingName) {

        this.openingName = openingName;
        // Fixed target id; it is not part of equality.
        this.actionId = R.id.action_openings_trainer_graph_to_openings_trainer_change_options_fragment;
    }

    @Override
    public
    Bundle getArguments() {

        Bundle bundle = new Bundle();
        // The key is snake_case, so the reader must use "opening_name", not the field name.
        bundle.putString("opening_name", this.openingName);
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
        if (!(obj instanceof ActionOpeningsTrainerToChangeOptionsFragment)) {
            return false;
        }
        ActionOpeningsTrainerToChangeOptionsFragment optionsFragment = (ActionOpeningsTrainerToChangeOptionsFragment) obj;
        return Preconditions.areEqual(this.openingName, optionsFragment.openingName);
    }

    @Override
    public
    int hashCode() {
        // The name is dereferenced directly, so hashCode throws NullPointerException when the name
        // is null.
        return this.openingName.hashCode();
    }

    @Override
    public
    String toString() {

        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("ActionOpeningsTrainerGraphToOpeningsTrainerChangeOptionsFragment(openingName="),
                this.openingName, ')');
    }
}
