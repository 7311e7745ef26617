/*
 * Navigation directions from the openings trainer change-options screen to the openings trainer
 * graph. They carry a difficulty and an int storage id. getArguments writes the int and then
 * stores the difficulty as Parcelable or Serializable, depending on which interface its type
 * declares. It throws if the type has neither. The keys "difficulty" and "openingGlobalStorageId"
 * are the ones OpeningsTrainerArgs.fromBundle reads back.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

public final
class ActionOpeningsTrainerChangeOptions
        implements NavDirections {

    /**
     * Fixed to R.id.action_openings_trainer_change_options_to_openings_trainer_graph by the
     * constructor and excluded from equals and hashCode.
     */
    public final
    int actionId;

    public final
    OpeningsTrainerDifficulty difficulty;
    public final
    int openingGlobalStorageId;

    public
    ActionOpeningsTrainerChangeOptions(OpeningsTrainerDifficulty difficulty, int openingGlobalStorageId) {

        this.difficulty = difficulty;
        this.openingGlobalStorageId = openingGlobalStorageId;
        this.actionId = R.id.action_openings_trainer_change_options_to_openings_trainer_graph;
    }

    @Override
    public
    Bundle getArguments() {

        Bundle bundle = new Bundle();
        bundle.putInt("openingGlobalStorageId", this.openingGlobalStorageId);
        // The int is already in the Bundle when this check runs. If the exception is thrown, the
        // Bundle is never returned, so a half-filled Bundle cannot reach the caller.
        if (Parcelable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            // The cast through Object keeps the line compiling whatever the static type of the
            // difficulty is.
            bundle.putParcelable("difficulty", (Parcelable) (Object) this.difficulty);
        } else if (Serializable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            bundle.putSerializable("difficulty", this.difficulty);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(OpeningsTrainerDifficulty.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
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
        if (!(obj instanceof ActionOpeningsTrainerChangeOptions)) {
            return false;
        }
        ActionOpeningsTrainerChangeOptions openingsTrainerChangeOptions = (ActionOpeningsTrainerChangeOptions) obj;
        // The difficulty is compared by reference and the storage id by value.
        return this.difficulty == openingsTrainerChangeOptions.difficulty && this.openingGlobalStorageId == openingsTrainerChangeOptions.openingGlobalStorageId;
    }

    @Override
    public
    int hashCode() {
        // A null difficulty throws NullPointerException here. For example, a difficulty hash of 5
        // and an id of 2 give 5 * 31 + 2 = 157.
        return (this.difficulty.hashCode() * 31) + this.openingGlobalStorageId;
    }

    @Override
    public
    String toString() {

        // Prints under the label ActionOpeningsTrainerChangeOptionsToOpeningsTrainerGraph, not the
        // class name. The id and ')' are appended through appendAndClose.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("ActionOpeningsTrainerChangeOptionsToOpeningsTrainerGraph(difficulty=").append(this.difficulty)
                .append(", openingGlobalStorageId="), this.openingGlobalStorageId, ')');
    }
}
