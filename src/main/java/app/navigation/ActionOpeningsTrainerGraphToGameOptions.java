/*
 * Navigation directions from the openings trainer graph to the game options graph, carrying a game
 * type and the int storage id of an initial game state. getArguments stores the game type first,
 * as Parcelable or Serializable depending on its declared interfaces, and throws before anything
 * else if it is neither. It then adds the id under "initialGameStateGlobalStorageId". Equality and
 * hashing use both arguments but not the fixed action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.application.play.GameType;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

public final
class ActionOpeningsTrainerGraphToGameOptions
        implements NavDirections {

    public final
    int actionId;

    public final
    GameType gameType;
    public final
    int      initialGameStateGlobalStorageId;

    public
    ActionOpeningsTrainerGraphToGameOptions(GameType gameType, int initialGameStateGlobalStorageId) {

        this.gameType = gameType;
        this.initialGameStateGlobalStorageId = initialGameStateGlobalStorageId;
        // The action id is fixed here and never read by equals or hashCode.
        this.actionId = R.id.action_openings_trainer_graph_to_game_options_graph;
    }

    @Override
    public
    Bundle getArguments() {

        Bundle bundle = new Bundle();
        // Every call takes the same branch, because the choice depends only on GameType's declared
        // interfaces. The cast through Object lets the Parcelable line compile either way.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            bundle.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else if (Serializable.class.isAssignableFrom(GameType.class)) {
            bundle.putSerializable("gameType", this.gameType);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // Same key name as the matching argument in ActionGlobalGraphPlay. The receiving side
        // looks up the same string for the id.
        bundle.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId);
        return bundle;
    }

    @Override
    public
    int getActionId() {
        return this.actionId;
    }

    @Override
    public
    boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionOpeningsTrainerGraphToGameOptions)) {
            return false;
        }
        ActionOpeningsTrainerGraphToGameOptions openingsTrainerGraphToGameOptions = (ActionOpeningsTrainerGraphToGameOptions) obj;
        // gameType is compared by reference with ==; the id is compared numerically.
        return this.gameType == openingsTrainerGraphToGameOptions.gameType && this.initialGameStateGlobalStorageId == openingsTrainerGraphToGameOptions.initialGameStateGlobalStorageId;
    }

    @Override
    public
    int hashCode() {
        // gameType must be non-null because its hashCode is called directly. For example, a type
        // hash of 3 and an id of 10 give 3 * 31 + 10 = 103.
        return (this.gameType.hashCode() * 31) + this.initialGameStateGlobalStorageId;
    }

    @Override
    public
    String toString() {

        // The printed label is ActionOpeningsTrainerGraphToGameOptionsGraph. The id and the
        // closing ')' go through appendAndClose.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("ActionOpeningsTrainerGraphToGameOptionsGraph(gameType=").append(this.gameType)
                .append(", initialGameStateGlobalStorageId="), this.initialGameStateGlobalStorageId, ')');
    }
}
