/*
 * Holds the single opening-name argument for the trainer options screen and rebuilds it from a
 * navigation Bundle. fromBundle needs the h check on "opening_name" to succeed and the key to hold
 * a non-null string, and throws IllegalArgumentException otherwise. Equality and hashing use only
 * the name.
 */
package app.openings.trainer;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;

public final class OpeningsTrainerOptionsFragmentArgs implements NavArgs {
    public final String openingName;

    public OpeningsTrainerOptionsFragmentArgs(String str) {
        this.openingName = str;
    }

    public static final OpeningsTrainerOptionsFragmentArgs fromBundle(Bundle bundle) {
        // There are two failure paths. If h returns false, the argument is reported as missing. If
        // it returns true but getString yields null, the non-null error is raised instead.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", OpeningsTrainerOptionsFragmentArgs.class, "opening_name")) {
            String string = bundle.getString("opening_name");
            if (string != null) {
                return new OpeningsTrainerOptionsFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"opening_name\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"opening_name\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OpeningsTrainerOptionsFragmentArgs) {
            return checks.Preconditions.a(this.openingName, ((OpeningsTrainerOptionsFragmentArgs) obj).openingName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the name only, which matches equals.
        return this.openingName.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("OpeningsTrainerOptionsFragmentArgs(openingName="), this.openingName, ')');
    }
}
