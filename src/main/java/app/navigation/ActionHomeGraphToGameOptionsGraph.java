/*
 * Describes the navigation action from the home graph into the game-options graph. It packs a
 * GameType and an integer storage id into the argument bundle that GraphGameOptionsArgs.fromBundle
 * reads back with the same two keys. The action id is fixed at construction, and equality and
 * hashing cover only the two arguments.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.play.GameType;

import java.io.Serializable;

import app.challenges.ChallengeViewHelpers;

public final class ActionHomeGraphToGameOptionsGraph implements NavDirections {
    public final GameType gameType;
    public final int initialGameStateGlobalStorageId;

    public ActionHomeGraphToGameOptionsGraph(GameType gameType, int initialGameStateGlobalStorageId) {
        this.gameType = gameType;
        this.initialGameStateGlobalStorageId = initialGameStateGlobalStorageId;
        this.actionId = R.id.action_home_graph_to_game_options_graph;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // GameType goes in as a Parcelable if possible and otherwise as a Serializable. Unlike the
        // sign-in action, a type that is neither makes getArguments throw
        // UnsupportedOperationException instead of leaving the key out.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            bundle.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else if (Serializable.class.isAssignableFrom(GameType.class)) {
            bundle.putSerializable("gameType", this.gameType);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // Always written, so bundles built here never hit the reader's fallback of 0.
        bundle.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public final int actionId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionHomeGraphToGameOptionsGraph)) {
            return false;
        }
        ActionHomeGraphToGameOptionsGraph actionHomeGraphToGameOptionsGraph = (ActionHomeGraphToGameOptionsGraph) o;
        if (this.gameType != actionHomeGraphToGameOptionsGraph.gameType) {
            return false;
        }
        return this.initialGameStateGlobalStorageId == actionHomeGraphToGameOptionsGraph.initialGameStateGlobalStorageId;
    }

    @Override
    public int hashCode() {
        // Combines the two fields with a multiplier of 31. For example, a game type hashing to 10
        // with storage id 4 gives 10 * 31 + 4 = 314. Larger values wrap around in int arithmetic.
        return (this.gameType.hashCode() * 31) + this.initialGameStateGlobalStorageId;
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionHomeGraphToGameOptionsGraph(gameType=");
        builder.append(this.gameType);
        builder.append(", initialGameStateGlobalStorageId=");
        return ChallengeViewHelpers.appendAndClose(builder, this.initialGameStateGlobalStorageId, ')');
    }
}
