/*
 * Typed navigation argument for the games-list screen, holding one required MyGamesListType.
 * fromBundle delegates to BundleFactory.create, which reads the "listType" entry. It throws a
 * distinct exception for a missing entry, for a type that is neither Parcelable nor Serializable,
 * and for a null value. Equality and the hash code depend only on listType.
 */
package app.navigation2;

import app.challenges.ChallengeViewHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torsaren.application.profile.my_games.MyGamesListType;

import java.io.Serializable;

public final class MyGamesFragmentArgs implements NavArgs {
    public final MyGamesListType listType;

    public MyGamesFragmentArgs(MyGamesListType myGamesListType) {
        this.listType = myGamesListType;
    }

    public static final MyGamesFragmentArgs fromBundle(Bundle bundle) {
        return BundleFactory.create(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyGamesFragmentArgs)) {
            return false;
        }
        // Compared with ==, so two args are equal only when they hold the very same listType
        // instance.
        return this.listType == ((MyGamesFragmentArgs) obj).listType;
    }

    @Override
    public int hashCode() {
        // Instances built by create never hold a null listType, because create rejects null first.
        return this.listType.hashCode();
    }

    @Override
    public String toString() {
        return "MyGamesFragmentArgs(listType=" + this.listType + ')';
    }

    public static final class BundleFactory {
        public static final MyGamesFragmentArgs create(Bundle bundle) {
            // The guard receives the bundle and the key; when it returns false, the
            // missing-argument exception at the end is thrown.
            if (androidx.fragment.app.a_2.h(bundle, "bundle", MyGamesFragmentArgs.class, "listType")) {
                // This test depends only on the class, so it gives the same answer on every call.
                if (Parcelable.class.isAssignableFrom(MyGamesListType.class) || Serializable.class.isAssignableFrom(MyGamesListType.class)) {
                    MyGamesListType myGamesListType = (MyGamesListType) bundle.get("listType");
                    // A key that is present but mapped to null is rejected here, separately from
                    // the missing-key case.
                    if (myGamesListType != null) {
                        return new MyGamesFragmentArgs(myGamesListType);
                    }
                    throw new IllegalArgumentException("Argument \"listType\" is marked as non-null but was passed a null value.");
                }
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(MyGamesListType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            throw new IllegalArgumentException("Required argument \"listType\" is missing and does not have an android:defaultValue");
        }
    }
}
