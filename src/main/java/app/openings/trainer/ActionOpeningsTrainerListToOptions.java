/*
 * Navigation action from the openings trainer list to its options screen, carrying one opening
 * name. getArguments stores that name under "opening_name", which is the key
 * OpeningsTrainerOptionsFragmentArgs.fromBundle reads back, so the two classes must keep that key
 * in step.
 */
package app.openings.trainer;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

import app.challenges.ChallengeViewHelpers;

public final class ActionOpeningsTrainerListToOptions implements NavDirections {
    public final int actionId = R.id.action_openings_trainer_list_to_openings_trainer_options_fragment;
    public final String openingName;

    public ActionOpeningsTrainerListToOptions(String str) {
        this.openingName = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the name is compared, because actionId holds the same resource id for every
        // instance.
        return (obj instanceof ActionOpeningsTrainerListToOptions) && checks.Preconditions.a(this.openingName, ((ActionOpeningsTrainerListToOptions) obj).openingName);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, in line with equals.
        return this.openingName.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("ActionOpeningsTrainerListToOpeningsTrainerOptionsFragment(openingName="), this.openingName, ')');
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        // Builds a new Bundle on every call, so a caller can modify it without affecting this
        // action or other callers.
        Bundle bundle = new Bundle();
        bundle.putString("opening_name", this.openingName);
        return bundle;
    }
}
