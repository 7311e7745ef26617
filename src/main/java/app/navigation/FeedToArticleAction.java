/*
 * Builds the navigation directions for R.id.action_feed_graph_to_article_graph, passing one int,
 * feedItemGlobalStorageId, which getArguments stores under the key of the same name.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedToArticleAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * Id 0 is sent when no storage id is given; the action id is the same constant either way.
     */
    public FeedToArticleAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_to_article_graph;
    }

    public FeedToArticleAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_to_article_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        // A fresh Bundle is made per call, so mutating the result leaves this object unchanged.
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

        FeedToArticleAction that = (FeedToArticleAction) object;

        // The single int is the whole identity of an instance, because the action id is fixed.
        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals; for example, id 3 hashes to 3.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphToArticleGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
