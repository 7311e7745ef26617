/*
 * Immutable navigation directions for the global play action. The constructor captures ten
 * game-launch arguments and fixes the action id. getArguments copies the arguments into a Bundle
 * under fixed string keys. equals, hashCode and toString treat those ten argument fields as the
 * object's value. The Bundle keys are the contract with the code that reads the destination's
 * arguments, so renaming a key here changes what the receiving side finds.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.application.play.GameType;
import com.torsaren.sdk.model.GameOptionsColor;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final
class ActionGlobalGraphPlay
        implements NavDirections {

    /**
     * Always R.id.action_global_graph_play, set by the constructor rather than passed in. It is
     * left out of equals and hashCode because it is the same in every instance.
     */
    public final
    int actionId;

    public final
    GameType gameType;
    public final
    String   challengeId;
    public final
    GameOptionsColor color;
    public final
    String           sessionId;
    public final
    String  userId;
    public final
    boolean customGame;
    public final
    int     gameInfoGlobalStorageId;
    public final
    int     initialGameStateGlobalStorageId;
    /**
     * The three storage ids travel as plain ints; getArguments puts only these ints in the Bundle,
     * never the objects behind them.
     */
    public final
    int                   tournamentGameGlobalStorageId;
    public final
    boolean animateBoardLayout;

    public
    ActionGlobalGraphPlay(GameType gameType, String challengeId, GameOptionsColor color, String sessionId, String userId, boolean customGame, int gameInfoGlobalStorageId, int initialGameStateGlobalStorageId, int tournamentGameGlobalStorageId, boolean animateBoardLayout) {

        this.gameType = gameType;
        this.challengeId = challengeId;
        this.color = color;
        this.sessionId = sessionId;
        this.userId = userId;
        this.customGame = customGame;
        this.gameInfoGlobalStorageId = gameInfoGlobalStorageId;
        this.initialGameStateGlobalStorageId = initialGameStateGlobalStorageId;
        this.tournamentGameGlobalStorageId = tournamentGameGlobalStorageId;
        this.animateBoardLayout = animateBoardLayout;
        this.actionId = R.id.action_global_graph_play;
    }

    @Override
    public
    Bundle getArguments() {

        Bundle bundle = new Bundle();
        // The branch depends only on which interfaces GameType declares, so every call takes the
        // same branch. Parcelable wins if both are implemented. A type with neither makes every
        // getArguments call throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            // The cast through Object lets this line compile whether or not GameType is statically
            // known to be Parcelable.
            bundle.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else if (Serializable.class.isAssignableFrom(GameType.class)) {
            bundle.putSerializable("gameType", this.gameType);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putString("challengeId", this.challengeId);
        // color goes through the same Parcelable-then-Serializable choice as gameType, under the
        // key "color".
        if (Parcelable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putParcelable("color", (Parcelable) (Object) this.color);
        } else if (Serializable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putSerializable("color", this.color);
        }
        bundle.putString("sessionId", this.sessionId);
        bundle.putString("userId", this.userId);
        bundle.putBoolean("customGame", this.customGame);
        bundle.putInt("gameInfoGlobalStorageId", this.gameInfoGlobalStorageId);
        bundle.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId);
        bundle.putInt("tournamentGameGlobalStorageId", this.tournamentGameGlobalStorageId);
        bundle.putBoolean("animateBoardLayout", this.animateBoardLayout);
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
        if (!(obj instanceof ActionGlobalGraphPlay)) {
            return false;
        }
        ActionGlobalGraphPlay actionGlobalGraphPlay = (ActionGlobalGraphPlay) obj;
        // gameType and color are compared with ==, so by reference. The strings go through
        // Preconditions.areEqual, and the ints and booleans are compared directly. The fields are
        // checked in the same order that hashCode folds them.
        return this.gameType == actionGlobalGraphPlay.gameType && Preconditions.areEqual(this.challengeId, actionGlobalGraphPlay.challengeId) && this.color == actionGlobalGraphPlay.color && Preconditions.areEqual(this.sessionId, actionGlobalGraphPlay.sessionId) && Preconditions.areEqual(this.userId, actionGlobalGraphPlay.userId) && this.customGame == actionGlobalGraphPlay.customGame && this.gameInfoGlobalStorageId == actionGlobalGraphPlay.gameInfoGlobalStorageId && this.initialGameStateGlobalStorageId == actionGlobalGraphPlay.initialGameStateGlobalStorageId && this.tournamentGameGlobalStorageId == actionGlobalGraphPlay.tournamentGameGlobalStorageId && this.animateBoardLayout == actionGlobalGraphPlay.animateBoardLayout;
    }

    @Override
    public
    int hashCode() {

        // Standard multiply-by-31 chain over the ten fields in declaration order. A null string
        // adds 0 and a boolean adds 1 or 0. gameType and color are dereferenced directly, so both
        // must be non-null here. For example, if every term were 0 except animateBoardLayout true,
        // the result would be 1.
        int hashCode = (this.gameType.hashCode() * 31) + (this.challengeId == null ? 0 : this.challengeId.hashCode());
        int hashCode2 = (hashCode * 31) + this.color.hashCode();
        String session = this.sessionId;
        int    i   = 0;
        int hashCode3 = (hashCode2 * 31) + (session == null ? 0 : session.hashCode());
        String user = this.userId;
        if (user != null) {
            i = user.hashCode();
        }
        int i2 = (hashCode3 * 31) + i;
        boolean custom = this.customGame;
        return (((((((((i2 * 31) + (custom ? 1 : 0)) * 31) + this.gameInfoGlobalStorageId) * 31) + this.initialGameStateGlobalStorageId) * 31) + this.tournamentGameGlobalStorageId) * 31) + (this.animateBoardLayout ? 1 : 0);
    }

    @Override
    public
    String toString() {

        // Yields "ActionGlobalGraphPlay(gameType=…, …, animateBoardLayout=" followed by the
        // remaining value. The last boolean and ')' are handed to appendAndClose together with the
        // builder.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("ActionGlobalGraphPlay(gameType=").append(this.gameType)
                .append(", challengeId=").append(this.challengeId).append(", color=").append(this.color)
                .append(", sessionId=").append(this.sessionId).append(", userId=").append(this.userId)
                .append(", customGame=").append(this.customGame).append(", gameInfoGlobalStorageId=")
                .append(this.gameInfoGlobalStorageId).append(", initialGameStateGlobalStorageId=")
                .append(this.initialGameStateGlobalStorageId).append(", tournamentGameGlobalStorageId=")
                .append(this.tournamentGameGlobalStorageId).append(", animateBoardLayout="), this.animateBoardLayout, ')');
    }
}
