/*
 * Holds the navigation argument feedItemGlobalStorageId for the choose-the-move destination and
 * rebuilds it from a Bundle. fromBundle reads the int only when the helper check for the key
 * passes. Otherwise it uses 0, the same value the no-argument constructor gives.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.challenges.ChallengeViewHelpers;

public final class ChooseTheMoveArgs implements NavArgs {

    public final int feedItemGlobalStorageId;

    public ChooseTheMoveArgs() {
        this.feedItemGlobalStorageId = 0;
    }

    public static final ChooseTheMoveArgs fromBundle(Bundle bundle) {
        int storageId;
        // If this branch is not taken, the id is 0, so callers cannot tell a missing key from a
        // stored 0.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", ChooseTheMoveArgs.class, "feedItemGlobalStorageId")) {
            storageId = bundle.getInt("feedItemGlobalStorageId");
        } else {
            storageId = 0;
        }
        return new ChooseTheMoveArgs(storageId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseTheMoveArgs)) {
            return false;
        }
        return this.feedItemGlobalStorageId == ((ChooseTheMoveArgs) obj).feedItemGlobalStorageId;
    }

    public int hashCode() {
        // The hash is the id itself, so equal ids always give equal hashes.
        return this.feedItemGlobalStorageId;
    }

    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("GraphChooseTheMoveArgs(feedItemGlobalStorageId="), this.feedItemGlobalStorageId, ')');
    }

    public ChooseTheMoveArgs(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
    }
}
