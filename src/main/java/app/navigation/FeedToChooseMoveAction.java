/*
 * Builds the navigation directions for R.id.action_feed_graph_to_choose_the_move_graph, carrying
 * one int, feedItemGlobalStorageId, written into the argument Bundle under that exact key.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedToChooseMoveAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * The default storage id is 0, and the action id stays the same whichever constructor runs.
     */
    public FeedToChooseMoveAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_to_choose_the_move_graph;
    }

    public FeedToChooseMoveAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_to_choose_the_move_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        // Every call allocates its own Bundle containing only this int.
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

        FeedToChooseMoveAction that = (FeedToChooseMoveAction) object;

        // Only the storage id is checked, since the action id cannot differ between two objects of
        // this class.
        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Id and hash coincide, so two instances with id 9 both hash to 9.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphToChooseTheMoveGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
