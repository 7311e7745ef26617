/*
 * Builds the navigation directions for R.id.action_feed_graph_to_tactics_graph, passing one int,
 * feedItemGlobalStorageId. TacticsArgs.fromBundle reads it back under the same key.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedToTacticsAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * A missing id becomes 0, which also matches TacticsArgs' own fallback.
     */
    public FeedToTacticsAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_to_tactics_graph;
    }

    public FeedToTacticsAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_to_tactics_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // This key must match the string TacticsArgs reads; renaming either side would silently
        // give 0 on arrival.
        __outArgs.putInt("feedItemGlobalStorageId", this.feedItemGlobalStorageId);
        return __outArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        FeedToTacticsAction that = (FeedToTacticsAction) object;

        // Equality depends on the storage id only, because the action id is a class-wide constant.
        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is simply the id; for example, 12 gives 12.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphToTacticsGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
