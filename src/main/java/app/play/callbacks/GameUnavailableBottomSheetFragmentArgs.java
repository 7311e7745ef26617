/*
 * Holds the navigation argument for the game-unavailable bottom sheet, a single
 * GameUnavailableFragmentConfiguration stored under the key "configuration". fromBundle checks in
 * stages and throws a different exception at each stage: the key must be present, the type must be
 * storable in a bundle, and the value must be non-null. equals, hashCode and toString are built
 * from that one field.
 */
package app.play.callbacks;

import app.challenges.ChallengeViewHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.play.GameUnavailableFragmentConfiguration;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class GameUnavailableBottomSheetFragmentArgs implements NavArgs {
    public final GameUnavailableFragmentConfiguration configuration;

    public GameUnavailableBottomSheetFragmentArgs(final GameUnavailableFragmentConfiguration configuration)
    {
        this.configuration = configuration;
    }

    public static final GameUnavailableBottomSheetFragmentArgs fromBundle(Bundle bundle) {

        GameUnavailableBottomSheetFragmentArgs result;

        // When this check fails, the missing-argument IllegalArgumentException at the end is
        // thrown, not the null-value one.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", GameUnavailableBottomSheetFragmentArgs.class, "configuration")) {
            // The test is on the class itself, not on the bundle's contents, so for a given
            // configuration type it always gives the same result.
            if (Parcelable.class.isAssignableFrom(GameUnavailableFragmentConfiguration.class) || Serializable.class.isAssignableFrom(GameUnavailableFragmentConfiguration.class)) {
                GameUnavailableFragmentConfiguration configuration = (GameUnavailableFragmentConfiguration) bundle.get("configuration");
                // A key that is present but holds null is rejected here, so an instance built by
                // fromBundle never holds a null configuration.
                if (configuration == null) {
                    throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
                }
                result = new GameUnavailableBottomSheetFragmentArgs(configuration);
            } else {
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameUnavailableFragmentConfiguration.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

        } else {
            throw new IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue");
        }
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameUnavailableBottomSheetFragmentArgs)) {
            return false;
        }

        final GameUnavailableBottomSheetFragmentArgs other = (GameUnavailableBottomSheetFragmentArgs) obj;
        return this.configuration == other.configuration;
    }

    @Override
    public int hashCode() {
        // configuration is dereferenced here, so an instance built directly with null throws a
        // NullPointerException when hashed.
        final int result = this.configuration.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "GameUnavailableBottomSheetFragmentArgs(configuration=" + this.configuration + ')';
    }
}
