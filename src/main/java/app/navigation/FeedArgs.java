/*
 * Holds the feed graph's navigation arguments: two optional strings that fromBundle reads from a
 * Bundle, each left null when its read is skipped. Instances are compared by value, so two objects
 * with the same strings are equal and hash alike.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class FeedArgs implements NavArgs {
    @Nullable
    public final String launchDirectlyToFeedElementType;

    @Nullable
    public final String launchDirectlyToFeedElementSlug;

    public FeedArgs() {
        this(null, null);
    }

    public FeedArgs(@Nullable String launchDirectlyToFeedElementType,
            @Nullable String launchDirectlyToFeedElementSlug) {
        this.launchDirectlyToFeedElementType = launchDirectlyToFeedElementType;
        this.launchDirectlyToFeedElementSlug = launchDirectlyToFeedElementSlug;
    }

    @SuppressWarnings("FromMethodReference")
    @NonNull
    public static final FeedArgs fromBundle(@NonNull Bundle bundle) {
        // The type stays null unless the a_2.h call on the bundle and this key returns true; only
        // then is the string read.
        String launchDirectlyToFeedElementType;
        launchDirectlyToFeedElementType = null;
        if (androidx.fragment.app.a_2.h(bundle, "bundle", FeedArgs.class, "launch_directly_to_feed_element_type")) {
            launchDirectlyToFeedElementType = bundle.getString("launch_directly_to_feed_element_type");
        }
        String launchDirectlyToFeedElementSlug;
        // The slug uses a plain containsKey test, so a missing key gives null, and a key stored
        // with a null value also gives null.
        launchDirectlyToFeedElementSlug = null;
        if (bundle.containsKey("launch_directly_to_feed_element_slug")) {
            launchDirectlyToFeedElementSlug = bundle.getString("launch_directly_to_feed_element_slug");
        }
        return new FeedArgs(launchDirectlyToFeedElementType, launchDirectlyToFeedElementSlug);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        FeedArgs that = (FeedArgs) object;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so fields that
        // are null on both sides do not make the objects differ.
        if (!Intrinsics.areEqual(launchDirectlyToFeedElementType, that.launchDirectlyToFeedElementType)) {
            return false;
        }
        if (!Intrinsics.areEqual(launchDirectlyToFeedElementSlug, that.launchDirectlyToFeedElementSlug)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; for example, type null and slug "a" give 31 * 0 + 97 = 97.
        int result = launchDirectlyToFeedElementType != null ? launchDirectlyToFeedElementType.hashCode() : 0;
        result = 31 * result + (launchDirectlyToFeedElementSlug != null ? launchDirectlyToFeedElementSlug.hashCode() : 0);
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        // The printed label GraphFeedArgs differs from the class name.
        return "GraphFeedArgs(" +
            "launchDirectlyToFeedElementType=" + this.launchDirectlyToFeedElementType +
            ", launchDirectlyToFeedElementSlug=" + this.launchDirectlyToFeedElementSlug +
        ')';
    }
}
