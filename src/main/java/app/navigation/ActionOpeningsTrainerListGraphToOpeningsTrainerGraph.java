/*
 * Describes a navigation action to the openings trainer graph whose arguments are a difficulty and
 * an opening storage id. Callers build it with both values. The navigation component then reads
 * getActionId and getArguments to perform the move. The difficulty goes into the Bundle as a
 * Parcelable or a Serializable, whichever interface the OpeningsTrainerDifficulty class
 * implements. Two instances are equal when both arguments match.
 */
package app.navigation;

import app.challenges.ChallengeViewHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionOpeningsTrainerListGraphToOpeningsTrainerGraph implements NavDirections {

    public final OpeningsTrainerDifficulty difficulty;
    public final int openingGlobalStorageId;
    public final int actionId;

    public ActionOpeningsTrainerListGraphToOpeningsTrainerGraph(OpeningsTrainerDifficulty difficulty, int openingGlobalStorageId) {
        this.difficulty = difficulty;
        this.openingGlobalStorageId = openingGlobalStorageId;
        // The id is fixed per class, so it does not take part in equality.
        actionId = R.id.action_openings_trainer_list_graph_to_openings_trainer_graph;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The Bundle keys must match the argument names the destination reads. Renaming a key here
        // silently drops that argument on arrival.
        result.putInt("openingGlobalStorageId", openingGlobalStorageId);
        // The class check gives the same result on every call. If the type implements neither
        // interface, every call throws UnsupportedOperationException with the class name in the
        // message.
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
        if (!(o instanceof ActionOpeningsTrainerListGraphToOpeningsTrainerGraph)) return false;
        ActionOpeningsTrainerListGraphToOpeningsTrainerGraph that = (ActionOpeningsTrainerListGraphToOpeningsTrainerGraph) o;
        // Identity comparison: two difficulty objects that are equal but distinct make the actions
        // unequal.
        if (difficulty != that.difficulty) return false;
        return openingGlobalStorageId == that.openingGlobalStorageId;
    }

    @Override
    public int hashCode() {
        // This throws NullPointerException when difficulty is null. For example, a difficulty hash
        // of 2 and an id of 5 give 31 * 2 + 5 = 67.
        int result = difficulty.hashCode();
        result = 31 * result + openingGlobalStorageId;
        return result;
    }

    @Override
    public String toString() {
        return "ActionOpeningsTrainerListGraphToOpeningsTrainerGraph(" +
                "difficulty=" + difficulty +
                ", openingGlobalStorageId=" + openingGlobalStorageId +
                ')';
    }
}
