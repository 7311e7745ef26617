/*
 * Builds the navigation directions for
 * R.id.action_feed_graph_pop_until_root_and_go_to_choose_the_move_graph, passing one int,
 * feedItemGlobalStorageId, under a Bundle key spelled exactly like the field.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class FeedPopToChooseMoveAction implements NavDirections {
    public final int actionId;

    public final int feedItemGlobalStorageId;

    /**
     * The no-argument form sends id 0. The action id is fixed here and in the other constructor
     * alike.
     */
    public FeedPopToChooseMoveAction() {
        this.feedItemGlobalStorageId = 0;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_choose_the_move_graph;
    }

    public FeedPopToChooseMoveAction(int feedItemGlobalStorageId) {
        this.feedItemGlobalStorageId = feedItemGlobalStorageId;
        this.actionId = R.id.action_feed_graph_pop_until_root_and_go_to_choose_the_move_graph;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        // A new Bundle is returned on every call, holding just this one int.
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

        // Equality rests on the storage id alone, since the action id cannot differ between two
        // instances of this class.
        FeedPopToChooseMoveAction that = (FeedPopToChooseMoveAction) object;

        if (feedItemGlobalStorageId != that.feedItemGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hash and id are the same number, so equal ids always give equal hashes; for example, 7
        // gives 7.
        int result = feedItemGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionFeedGraphPopUntilRootAndGoToChooseTheMoveGraph(" +
            "feedItemGlobalStorageId=" + this.feedItemGlobalStorageId +
        ')';
    }
}
