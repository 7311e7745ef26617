/*
 * Builds the navigation directions for
 * R.id.action_feed_graph_pop_until_root_and_go_to_article_graph, carrying one int,
 * feedItemGlobalStorageId, which getArguments writes under a key of the same name.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedPopToArticleAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * Without an argument the id defaults to 0. Both constructors set the same action id, so it
     * never varies between instances.
     */
    public FeedPopToArticleAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_article_graph;
    }

    public FeedPopToArticleAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_article_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        // Each call builds a fresh Bundle, so a caller that edits it does not change this object.
        Bundle __outArgs = new Bundle();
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

        // Only the storage id is compared, because the action id is the same constant for every
        // instance of this class.
        FeedPopToArticleAction that = (FeedPopToArticleAction) object;

        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself; for example, 42 hashes to 42.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphPopUntilRootAndGoToArticleGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
