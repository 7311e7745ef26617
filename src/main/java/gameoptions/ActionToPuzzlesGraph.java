/*
 * Navigation direction from the game options screen to the puzzles graph, carrying one integer
 * storage id. The bundle key and the toString label are both "initialPuzzlesGlobalStorageId".
 * Equality and the hash both reduce to that integer.
 */
package gameoptions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.application.R;


public final class ActionToPuzzlesGraph implements NavDirections {
    public final int initialPuzzlesStorageId;

    public ActionToPuzzlesGraph(int initialPuzzlesStorageId) {
        this.initialPuzzlesStorageId = initialPuzzlesStorageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionToPuzzlesGraph)) {
            return false;
        }
        return this.initialPuzzlesStorageId == ((ActionToPuzzlesGraph) o).initialPuzzlesStorageId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key adds "Global", which the field name lacks.
        bundle.putInt("initialPuzzlesGlobalStorageId", this.initialPuzzlesStorageId);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_game_options_fragment_to_puzzles_graph;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal ids always give equal hashes, in line with equals.
        return this.initialPuzzlesStorageId;
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("ActionGameOptionsFragmentToPuzzlesGraph(initialPuzzlesGlobalStorageId="), this.initialPuzzlesStorageId, ')');
    }
}
