/*
 * Describes one navigation action to the openings trainer graph and carries a difficulty and an
 * opening id as its arguments. getActionId returns a fixed resource id. getArguments packs both
 * values into a Bundle under fixed string keys. It picks Parcelable or Serializable storage for
 * the difficulty by inspecting the OpeningsTrainerDifficulty class. equals and hashCode use only
 * the two argument values.
 */
package app.navigation;

import app.challenges.ChallengeViewHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionOpeningsTrainerGraphToOpeningsTrainerGraph implements NavDirections {

    public final OpeningsTrainerDifficulty difficulty;
    public final int openingGlobalStorageId;
    public final int actionId;

    public ActionOpeningsTrainerGraphToOpeningsTrainerGraph(OpeningsTrainerDifficulty difficulty, int openingGlobalStorageId) {
        this.difficulty = difficulty;
        this.openingGlobalStorageId = openingGlobalStorageId;
        // Every instance gets the same action id, and equals and hashCode leave it out.
        actionId = R.id.action_openings_trainer_graph_to_openings_trainer_graph;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The opening id is stored as a plain int, so zero or negative ids pass through unchanged.
        result.putInt("openingGlobalStorageId", openingGlobalStorageId);
        // The test is on the class, not on the stored value, so every call takes the same branch.
        // If the class implements neither interface, every call throws
        // UnsupportedOperationException instead of returning a partial Bundle.
        if (Parcelable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            result.putParcelable("difficulty", (Parcelable) (Object) difficulty);
        } else if (Serializable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            result.putSerializable("difficulty", difficulty);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(OpeningsTrainerDifficulty.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionOpeningsTrainerGraphToOpeningsTrainerGraph)) return false;
        ActionOpeningsTrainerGraphToOpeningsTrainerGraph that = (ActionOpeningsTrainerGraphToOpeningsTrainerGraph) o;
        // The difficulty is compared by identity, not with equals.
        if (difficulty != that.difficulty) return false;
        return openingGlobalStorageId == that.openingGlobalStorageId;
    }

    @Override
    public int hashCode() {
        // A null difficulty makes this throw NullPointerException. Otherwise, with a difficulty
        // hash h and opening id 7, the result is 31 * h + 7.
        int result = difficulty.hashCode();
        result = 31 * result + openingGlobalStorageId;
        return result;
    }

    @Override
    public String toString() {
        return "ActionOpeningsTrainerGraphToOpeningsTrainerGraph(" +
                "difficulty=" + difficulty +
                ", openingGlobalStorageId=" + openingGlobalStorageId +
                ')';
    }
}
