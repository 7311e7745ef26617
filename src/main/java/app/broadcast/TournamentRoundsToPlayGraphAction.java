/*
 * Navigation action from the tournament rounds screen into the play graph. It carries a game type,
 * the ids and options for a game, and three int storage ids. getArguments writes each field into a
 * fresh Bundle, choosing the Parcelable or Serializable path for the two enum-like types. Equality
 * and hashing cover every field except the fixed action id.
 */
package app.broadcast;

import android.os.Bundle;
import android.os.Parcelable;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.application.play.GameType;
import com.torsaren.sdk.model.GameOptionsColor;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class TournamentRoundsToPlayGraphAction implements NavDirections {
    /**
     * Always the rounds-to-play-graph id, so it is left out of equals and hashCode.
     */
    public final int actionId;
    public final GameType gameType;
    public final String challengeId;
    public final GameOptionsColor color;
    public final String sessionId;
    public final String userId;
    public final boolean customGame;
    /**
     * The three storage ids are plain ints copied into the bundle under their own field names.
     */
    public final int gameInfoGlobalStorageId;
    public final int initialGameStateGlobalStorageId;
    public final int tournamentGameGlobalStorageId;
    public final boolean animateBoardLayout;

    public TournamentRoundsToPlayGraphAction(GameType gameType, String challengeId, GameOptionsColor color, String sessionId, String userId, boolean customGame, int gameInfoGlobalStorageId, int initialGameStateGlobalStorageId, int tournamentGameGlobalStorageId, boolean animateBoardLayout) {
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
        this.actionId = R.id.tournament_rounds_fragment_to_play_graph;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();
        // GameType is tried as Parcelable first, then as Serializable. If it is neither, an
        // UnsupportedOperationException stops the bundle from being built.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            result.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else if (Serializable.class.isAssignableFrom(GameType.class)) {
            result.putSerializable("gameType", (Serializable) this.gameType);
        } else {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        result.putString("challengeId", this.challengeId);
        // color follows the same type checks as gameType and is stored under the key "color".
        if (Parcelable.class.isAssignableFrom(GameOptionsColor.class)) {
            result.putParcelable("color", (Parcelable) (Object) this.color);
        } else if (Serializable.class.isAssignableFrom(GameOptionsColor.class)) {
            result.putSerializable("color", (Serializable) this.color);
        }
        result.putString("sessionId", this.sessionId);
        result.putString("userId", this.userId);
        result.putBoolean("customGame", this.customGame);
        result.putInt("gameInfoGlobalStorageId", this.gameInfoGlobalStorageId);
        result.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId);
        result.putInt("tournamentGameGlobalStorageId", this.tournamentGameGlobalStorageId);
        result.putBoolean("animateBoardLayout", this.animateBoardLayout);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentRoundsToPlayGraphAction)) {
            return false;
        }
        TournamentRoundsToPlayGraphAction that = (TournamentRoundsToPlayGraphAction)other;
        // gameType and color are compared by reference. The three string fields go through
        // areEqual.
        if (this.gameType != that.gameType) {
            return false;
        }
        if (!Preconditions.areEqual(this.challengeId, that.challengeId)) {
            return false;
        }
        if (this.color != that.color) {
            return false;
        }
        if (!Preconditions.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        if (!Preconditions.areEqual(this.userId, that.userId)) {
            return false;
        }
        if (this.customGame != that.customGame) {
            return false;
        }
        if (this.gameInfoGlobalStorageId != that.gameInfoGlobalStorageId) {
            return false;
        }
        if (this.initialGameStateGlobalStorageId != that.initialGameStateGlobalStorageId) {
            return false;
        }
        if (this.tournamentGameGlobalStorageId != that.tournamentGameGlobalStorageId) {
            return false;
        }
        return this.animateBoardLayout == that.animateBoardLayout;
    }

    public int hashCode() {
        // gameType and color are dereferenced without a null check, while the three strings count
        // as 0 when null. Each field is added and the running total multiplied by 31, in the order
        // of the constructor.
        int hash = this.gameType.hashCode() * 31;
        String text = this.challengeId;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        hash = (this.color.hashCode() + hash) * 31;
        text = this.sessionId;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.userId;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        // Booleans add 1 or 0. Two actions that differ only in animateBoardLayout hash exactly 1
        // apart.
        hash = ((((hash + (this.customGame ? 1 : 0)) * 31 + this.gameInfoGlobalStorageId) * 31 + this.initialGameStateGlobalStorageId) * 31 + this.tournamentGameGlobalStorageId) * 31;
        return hash + (this.animateBoardLayout ? 1 : 0);
    }

    public String toString() {
        // The label uses TournamentRoundsFragmentToPlayGraph rather than this class name, and
        // lists fields in constructor order.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newBuilder("TournamentRoundsFragmentToPlayGraph(gameType=").append(this.gameType).append(", challengeId=").append(this.challengeId).append(", color=").append(this.color).append(", sessionId=").append(this.sessionId).append(", userId=").append(this.userId).append(", customGame=").append(this.customGame).append(", gameInfoGlobalStorageId=").append(this.gameInfoGlobalStorageId).append(", initialGameStateGlobalStorageId=").append(this.initialGameStateGlobalStorageId).append(", tournamentGameGlobalStorageId=").append(this.tournamentGameGlobalStorageId).append(", animateBoardLayout="), this.animateBoardLayout, ')');
    }
}
