/*
 * Holds the tactics graph's navigation arguments: one int, feedItemGlobalStorageId, which
 * fromBundle reads under the same key that FeedToTacticsAction and FeedPopToTacticsAction write.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public final class TacticsArgs implements NavArgs {
    public final int feedItemGlobalStorageId;

    public TacticsArgs() {
        this.feedItemGlobalStorageId = 0;
    }

    public TacticsArgs(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
    }

    @NonNull
    public static final TacticsArgs fromBundle(@NonNull Bundle bundle) {
        int feedItemGlobalStorageId;
        // 0 is the fallback, matching the no-argument constructor, when the a_2.h call on the
        // bundle and key returns false.
        feedItemGlobalStorageId = 0;
        if (androidx.fragment.app.a_2.h(bundle, "bundle", TacticsArgs.class, "feedItemGlobalStorageId")) {
            feedItemGlobalStorageId = bundle.getInt("feedItemGlobalStorageId");
        }
        return new TacticsArgs(feedItemGlobalStorageId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TacticsArgs that = (TacticsArgs) object;

        // Equality and the hash depend only on this id, so two instances with the same id are
        // interchangeable.
        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        // The printed label GraphTacticsArgs differs from the class name.
        return "GraphTacticsArgs(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
