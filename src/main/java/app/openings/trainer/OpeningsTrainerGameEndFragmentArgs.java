/*
 * Reads and holds the arguments of the openings trainer game end screen, which consist of a single
 * solvedDifficulty value. fromBundle is the entry point, and it mirrors the Bundle written by
 * ActionToGameEndFragment.getArguments. It throws unless the bundle check passes, the difficulty
 * type is Parcelable or Serializable, and the stored value is non-null.
 */
package app.openings.trainer;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import app.challenges.ChallengeViewHelpers;

public final class OpeningsTrainerGameEndFragmentArgs implements NavArgs {
    public final OpeningsTrainerDifficulty solvedDifficulty;

    public OpeningsTrainerGameEndFragmentArgs(OpeningsTrainerDifficulty openingsTrainerDifficulty) {
        this.solvedDifficulty = openingsTrainerDifficulty;
    }

    public static final OpeningsTrainerGameEndFragmentArgs fromBundle(Bundle bundle) {
        OpeningsTrainerDifficulty openingsTrainerDifficulty;
        // If this check on the bundle fails, fromBundle throws IllegalArgumentException, because
        // no default value is defined for the argument.
        if (!androidx.fragment.app.a_2.h(bundle, "bundle", OpeningsTrainerGameEndFragmentArgs.class, "solvedDifficulty")) {
            throw new IllegalArgumentException("Required argument \"solvedDifficulty\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(OpeningsTrainerDifficulty.class) || Serializable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
            // bundle.get returns values stored in either Parcelable or Serializable form, so both
            // branches of getArguments read back here. A stored value of another type fails the
            // cast with ClassCastException.
            openingsTrainerDifficulty = (OpeningsTrainerDifficulty) bundle.get("solvedDifficulty");
            // A key that is present but mapped to null is rejected here, separately from the
            // earlier check. A bundle holding solvedDifficulty = null reaches this throw.
            if (openingsTrainerDifficulty == null) {
                throw new IllegalArgumentException("Argument \"solvedDifficulty\" is marked as non-null but was passed a null value.");
            }
            return new OpeningsTrainerGameEndFragmentArgs(openingsTrainerDifficulty);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(OpeningsTrainerDifficulty.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningsTrainerGameEndFragmentArgs)) {
            return false;
        }
        // As in the directions class, difficulties are compared by instance, and hashCode throws
        // if the difficulty is null.
        return this.solvedDifficulty == ((OpeningsTrainerGameEndFragmentArgs) obj).solvedDifficulty;
    }

    @Override
    public final int hashCode() {
        return this.solvedDifficulty.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder r = ChallengeViewHelpers.startBuilder("OpeningsTrainerGameEndFragmentArgs(solvedDifficulty=");
        r.append(this.solvedDifficulty);
        r.append(')');
        return r.toString();
    }
}
