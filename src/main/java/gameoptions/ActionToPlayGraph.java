/*
 * Navigation direction from the game options screen into the play graph. It carries the game type,
 * the chosen color, optional challenge, session and user ids, two flags and three integer storage
 * ids. getArguments writes every field into a Bundle under the destination's argument names; the
 * three storage ids go under keys ending in "GlobalStorageId". equals, hashCode and toString cover
 * all ten fields in the same order, so directions built from equal values are interchangeable.
 */
package gameoptions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.application.play.GameType;
import com.torsaren.sdk.model.GameOptionsColor;

import java.io.Serializable;

public final class ActionToPlayGraph implements NavDirections {
    public final boolean animateBoardLayout;
    /**
     * Always set in the constructor to the play-graph action id; callers cannot choose it.
     */
    public final int actionId;
    public final String challengeId;
    public final GameOptionsColor color;
    public final boolean customGame;
    public final String sessionId;
    public final int gameInfoStorageId;
    public final GameType gameType;
    public final int initialGameStateStorageId;
    public final int tournamentGameStorageId;
    public final String userId;

    /**
     * Parameter order differs from field order: gameType, challengeId, color, sessionId, userId,
     * customGame, the three storage ids, then animateBoardLayout.
     */
    public ActionToPlayGraph(GameType gameType, String challengeId, GameOptionsColor color, String sessionId, String userId, boolean customGame, int gameInfoStorageId, int initialGameStateStorageId, int tournamentGameStorageId, boolean animateBoardLayout) {
        this.gameType = gameType;
        this.challengeId = challengeId;
        this.color = color;
        this.sessionId = sessionId;
        this.userId = userId;
        this.customGame = customGame;
        this.gameInfoStorageId = gameInfoStorageId;
        this.initialGameStateStorageId = initialGameStateStorageId;
        this.tournamentGameStorageId = tournamentGameStorageId;
        this.animateBoardLayout = animateBoardLayout;
        this.actionId = R.id.action_game_options_fragment_to_play_graph;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionToPlayGraph)) {
            return false;
        }
        ActionToPlayGraph other = (ActionToPlayGraph) o;
        // gameType and color are compared with ==, while the three string ids go through
        // Preconditions.areEqual.
        if (this.gameType != other.gameType) {
            return false;
        }
        if (!Preconditions.areEqual(this.challengeId, other.challengeId)) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        if (!Preconditions.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Preconditions.areEqual(this.userId, other.userId)) {
            return false;
        }
        if (this.customGame != other.customGame) {
            return false;
        }
        if (this.gameInfoStorageId != other.gameInfoStorageId) {
            return false;
        }
        if (this.initialGameStateStorageId != other.initialGameStateStorageId) {
            return false;
        }
        if (this.tournamentGameStorageId != other.tournamentGameStorageId) {
            return false;
        }
        return this.animateBoardLayout == other.animateBoardLayout;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // gameType must be Parcelable or Serializable; otherwise building the arguments throws
        // UnsupportedOperationException. color, below, is instead left out of the bundle in that
        // case.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            bundle.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else if (Serializable.class.isAssignableFrom(GameType.class)) {
            bundle.putSerializable("gameType", this.gameType);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // putString stores a null challengeId, sessionId or userId as a null value under its key
        // rather than leaving the key out.
        bundle.putString("challengeId", this.challengeId);
        if (Parcelable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putParcelable("color", (Parcelable) (Object) this.color);
        } else if (Serializable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putSerializable("color", this.color);
        }
        bundle.putString("sessionId", this.sessionId);
        bundle.putString("userId", this.userId);
        bundle.putBoolean("customGame", this.customGame);
        // Field names drop "Global", but the bundle keys and the toString labels keep it.
        bundle.putInt("gameInfoGlobalStorageId", this.gameInfoStorageId);
        bundle.putInt("initialGameStateGlobalStorageId", this.initialGameStateStorageId);
        bundle.putInt("tournamentGameGlobalStorageId", this.tournamentGameStorageId);
        bundle.putBoolean("animateBoardLayout", this.animateBoardLayout);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public int hashCode() {
        // Each step computes (previous + fieldHash) * 31. Null strings add 0, and gameType and
        // color must be non-null or this throws NullPointerException.
        int gameTypeHash = this.gameType.hashCode() * 31;
        String challenge = this.challengeId;
        int withChallenge = (gameTypeHash + (challenge == null ? 0 : challenge.hashCode())) * 31;
        int withColor = (this.color.hashCode() + withChallenge) * 31;
        String session = this.sessionId;
        int withSession = (withColor + (session == null ? 0 : session.hashCode())) * 31;
        String user = this.userId;
        int withUser = (withSession + (user != null ? user.hashCode() : 0)) * 31;
        int custom = this.customGame ? 1 : 0;
        // Each boolean adds 1 for true and 0 for false. For example, withUser 10 with customGame
        // true gives (10 + 1) * 31 = 341, and gameInfoStorageId is then added before the next
        // multiply.
        int withIds = ((((withUser + (custom != 0 ? 1 : custom)) * 31 + this.gameInfoStorageId) * 31 + this.initialGameStateStorageId) * 31 + this.tournamentGameStorageId) * 31;
        int animate = this.animateBoardLayout ? 1 : 0;
        // animateBoardLayout is added last with no further multiply, so it only ever changes the
        // final result by 0 or 1.
        return withIds + (animate == 0 ? animate : 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionGameOptionsFragmentToPlayGraph(gameType=");
        builder.append(this.gameType);
        builder.append(", challengeId=");
        builder.append(this.challengeId);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", customGame=");
        builder.append(this.customGame);
        builder.append(", gameInfoGlobalStorageId=");
        builder.append(this.gameInfoStorageId);
        builder.append(", initialGameStateGlobalStorageId=");
        builder.append(this.initialGameStateStorageId);
        builder.append(", tournamentGameGlobalStorageId=");
        builder.append(this.tournamentGameStorageId);
        builder.append(", animateBoardLayout=");
        return ChallengeViewHelpers.appendAndClose(builder, this.animateBoardLayout, ')');
    }
}
