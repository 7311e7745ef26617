/*
 * Builds the navigation directions for R.id.action_puzzles_graph_to_puzzles_graph, passing one
 * int, initialPuzzlesGlobalStorageId, under the key of the same name.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

public final class PuzzlesGraphAction implements NavDirections {
    /**
     * Unlike the other action classes here, this one keeps no action id field; getActionId returns
     * the constant on every call.
     */
    public final int initialPuzzlesGlobalStorageId;

    /**
     * There is no no-argument constructor, so callers must always supply the id.
     */
    public PuzzlesGraphAction(int initialPuzzlesGlobalStorageId) {
        this.initialPuzzlesGlobalStorageId = initialPuzzlesGlobalStorageId;
    }

    @Override
    public int getActionId() {
        return R.id.action_puzzles_graph_to_puzzles_graph;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        __outArgs.putInt("initialPuzzlesGlobalStorageId", this.initialPuzzlesGlobalStorageId);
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

        PuzzlesGraphAction that = (PuzzlesGraphAction) object;

        if (initialPuzzlesGlobalStorageId != that.initialPuzzlesGlobalStorageId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the id, so equal ids give equal hashes, as equals requires.
        int result = initialPuzzlesGlobalStorageId;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionPuzzlesGraphToPuzzlesGraph(" +
            "initialPuzzlesGlobalStorageId=" + this.initialPuzzlesGlobalStorageId +
        ')';
    }
}
