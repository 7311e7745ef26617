/*
 * Holds the required initialPuzzlesGlobalStorageId argument for the puzzles destination.
 * fromBundle reads the int only when the helper check for the key passes, and throws
 * IllegalArgumentException otherwise. Unlike the article and choose-the-move arguments, there is
 * no default and no no-argument constructor.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.challenges.ChallengeViewHelpers;

public final class GraphPuzzlesArgs implements NavArgs {

    public final int initialPuzzlesGlobalStorageId;

    public GraphPuzzlesArgs(int initialPuzzlesGlobalStorageId) {
        this.initialPuzzlesGlobalStorageId = initialPuzzlesGlobalStorageId;
    }

    public static final GraphPuzzlesArgs fromBundle(Bundle bundle) {
        // Unlike the other id arguments, there is no fallback to 0, so a missing key fails fast.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", GraphPuzzlesArgs.class, "initialPuzzlesGlobalStorageId")) {
            return new GraphPuzzlesArgs(bundle.getInt("initialPuzzlesGlobalStorageId"));
        }
        throw new IllegalArgumentException("Required argument \"initialPuzzlesGlobalStorageId\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphPuzzlesArgs)) {
            return false;
        }
        return this.initialPuzzlesGlobalStorageId == ((GraphPuzzlesArgs) obj).initialPuzzlesGlobalStorageId;
    }

    public int hashCode() {
        // The hash is the id itself, so equal ids give equal hashes.
        return this.initialPuzzlesGlobalStorageId;
    }

    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("GraphPuzzlesArgs(initialPuzzlesGlobalStorageId="), this.initialPuzzlesGlobalStorageId, ')');
    }
}
