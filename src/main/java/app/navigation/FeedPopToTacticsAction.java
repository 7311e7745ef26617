/*
 * Builds the navigation directions for
 * R.id.action_feed_graph_pop_until_root_and_go_to_tactics_graph, carrying one int,
 * feedItemGlobalStorageId. That is the same key that TacticsArgs.fromBundle reads on the receiving
 * side.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedPopToTacticsAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * Defaults the storage id to 0, the same fallback TacticsArgs.fromBundle uses when it does not
     * read the key.
     */
    public FeedPopToTacticsAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_tactics_graph;
    }

    public FeedPopToTacticsAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_tactics_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // The key string must stay in step with TacticsArgs, or the receiver would fall back to 0.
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

        FeedPopToTacticsAction that = (FeedPopToTacticsAction) object;

        // The action id is constant per class, so only the storage id decides equality.
        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The id doubles as the hash; for example, 5 hashes to 5.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphPopUntilRootAndGoToTacticsGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
