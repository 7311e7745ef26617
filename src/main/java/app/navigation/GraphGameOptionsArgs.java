/*
 * Reads and holds the arguments of the game-options graph: a required GameType and an optional
 * storage id that defaults to 0. fromBundle is the counterpart of
 * ActionHomeGraphToGameOptionsGraph.getArguments and uses the same keys, "gameType" and
 * "initialGameStateGlobalStorageId". Equality and hashing follow that action's rules.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torsaren.application.play.GameType;

import java.io.Serializable;

import app.challenges.ChallengeViewHelpers;

public final class GraphGameOptionsArgs implements NavArgs {
    public final GameType gameType;

    public GraphGameOptionsArgs(GameType gameType, int initialGameStateGlobalStorageId) {
        this.gameType = gameType;
        this.initialGameStateGlobalStorageId = initialGameStateGlobalStorageId;
    }

    public static final GraphGameOptionsArgs fromBundle(Bundle bundle) {
        GameType gameType;
        // The value is read only when the a_2.h check with the key "gameType" passes; otherwise
        // the required-argument IllegalArgumentException is thrown. A present but null gameType is
        // rejected separately. A GameType that is neither Parcelable nor Serializable throws
        // UnsupportedOperationException.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", GraphGameOptionsArgs.class, "gameType")) {
            if (Parcelable.class.isAssignableFrom(GameType.class) || Serializable.class.isAssignableFrom(GameType.class)) {
                gameType = (GameType) bundle.get("gameType");
                if (gameType == null) {
                    throw new IllegalArgumentException("Argument \"gameType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            throw new IllegalArgumentException("Required argument \"gameType\" is missing and does not have an android:defaultValue");
        }
        // The storage id is optional: for example, a bundle holding only gameType yields storage
        // id 0.
        return new GraphGameOptionsArgs(gameType, bundle.containsKey("initialGameStateGlobalStorageId") ? bundle.getInt("initialGameStateGlobalStorageId") : 0);
    }

    // When bit 2 of the mask is set, the storage id falls back to 0.
    public GraphGameOptionsArgs(GameType gameType, int initialGameStateGlobalStorageId, int mask) {
        // Example: mask 2 or 3 with id 7 gives 0, while mask 1 with id 7 keeps 7. The game type is
        // passed through unchanged whatever the mask.
        this(gameType, (mask & 2) != 0 ? 0 : initialGameStateGlobalStorageId);
    }

    public final int initialGameStateGlobalStorageId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GraphGameOptionsArgs)) {
            return false;
        }
        GraphGameOptionsArgs graphGameOptionsArgs = (GraphGameOptionsArgs) o;
        if (this.gameType != graphGameOptionsArgs.gameType) {
            return false;
        }
        return this.initialGameStateGlobalStorageId == graphGameOptionsArgs.initialGameStateGlobalStorageId;
    }

    @Override
    public int hashCode() {
        return (this.gameType.hashCode() * 31) + this.initialGameStateGlobalStorageId;
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("GraphGameOptionsArgs(gameType=");
        builder.append(this.gameType);
        builder.append(", initialGameStateGlobalStorageId=");
        return ChallengeViewHelpers.appendAndClose(builder, this.initialGameStateGlobalStorageId, ')');
    }
}
