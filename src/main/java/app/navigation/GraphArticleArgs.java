/*
 * Holds the feedItemGlobalStorageId argument for the article destination. fromBundle falls back to
 * 0 when the helper check for the key fails, matching the no-argument constructor.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.challenges.ChallengeViewHelpers;

public final class GraphArticleArgs implements NavArgs {

    public final int feedItemGlobalStorageId;

    public GraphArticleArgs() {
        this.feedItemGlobalStorageId = 0;
    }

    public static final GraphArticleArgs fromBundle(Bundle bundle) {
        int storageId;
        // When this check fails the id becomes 0, so a missing key and a stored 0 produce equal
        // objects.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", GraphArticleArgs.class, "feedItemGlobalStorageId")) {
            storageId = bundle.getInt("feedItemGlobalStorageId");
        } else {
            storageId = 0;
        }
        return new GraphArticleArgs(storageId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphArticleArgs)) {
            return false;
        }
        return this.feedItemGlobalStorageId == ((GraphArticleArgs) obj).feedItemGlobalStorageId;
    }

    public int hashCode() {
        // The hash is the id itself, which keeps it consistent with equals.
        return this.feedItemGlobalStorageId;
    }

    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("GraphArticleArgs(feedItemGlobalStorageId="), this.feedItemGlobalStorageId, ')');
    }

    public GraphArticleArgs(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
    }
}
