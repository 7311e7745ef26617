/*
 * Navigation directions from the openings trainer screen to the game end screen, carrying the
 * difficulty that was just solved. getArguments writes that difficulty into a Bundle under the key
 * "solvedDifficulty", and OpeningsTrainerGameEndFragmentArgs.fromBundle reads it back under the
 * same key, so the two key strings must stay identical. Equality and hashing depend only on the
 * difficulty, because every instance carries the same action id.
 */
package app.openings.trainer;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import app.challenges.ChallengeViewHelpers;

public final class ActionToGameEndFragment implements NavDirections {
    public final int actionId;
    public final OpeningsTrainerDifficulty solvedDifficulty;

    public ActionToGameEndFragment(OpeningsTrainerDifficulty openingsTrainerDifficulty) {
        this.solvedDifficulty = openingsTrainerDifficulty;
        this.actionId = R.id.action_openings_trainer_fragment_to_game_end_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The storage form is chosen by type: Parcelable is tried first, then Serializable. If the
        // difficulty type is an enum, it takes the Serializable branch, since Java enums are
        // serializable. A type that is neither makes the method throw rather than return a bundle
        // without the argument.
        if (Parcelable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            bundle.putParcelable("solvedDifficulty", (Parcelable) (Object) this.solvedDifficulty);
        } else if (Serializable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            bundle.putSerializable("solvedDifficulty", this.solvedDifficulty);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(OpeningsTrainerDifficulty.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToGameEndFragment)) {
            return false;
        }
        // Difficulties are compared with ==, so two directions are equal only when they hold the
        // same difficulty instance.
        return this.solvedDifficulty == ((ActionToGameEndFragment) obj).solvedDifficulty;
    }

    @Override
    public final int hashCode() {
        // The constructor accepts null, and a null difficulty makes this call throw
        // NullPointerException.
        return this.solvedDifficulty.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder r = ChallengeViewHelpers.startBuilder("ActionOpeningsTrainerFragmentToGameEndFragment(solvedDifficulty=");
        r.append(this.solvedDifficulty);
        r.append(')');
        return r.toString();
    }
}
