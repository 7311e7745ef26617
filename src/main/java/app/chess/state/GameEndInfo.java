/*
 * Immutable result of a finished game: an optional session id, the status, the color played and
 * optional ratings before and after. equals and hashCode cover all five fields.
 */
package app.chess.state;

import com.torsaren.sdk.board.PieceColor;

import checks.Preconditions;

import app.challenges.ChallengeViewHelpers;

import app.model.GameStatus2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameEndInfo {

    @Nullable public final String sessionId;
    @NotNull public final GameStatus2 status;
    @NotNull public final PieceColor playingAs;
    @Nullable public final Integer initialRating;
    @Nullable public final Integer finalRating;

    /**
     * status and playingAs are checked for null; sessionId and both ratings may be null.
     */
    public GameEndInfo(@Nullable String sessionId, @NotNull GameStatus2 status, @NotNull PieceColor playingAs,
                       @Nullable Integer initialRating, @Nullable Integer finalRating) {
        Preconditions.checkParameterIsNotNull(status, "status");
        Preconditions.checkParameterIsNotNull(playingAs, "playingAs");
        this.sessionId = sessionId;
        this.status = status;
        this.playingAs = playingAs;
        this.initialRating = initialRating;
        this.finalRating = finalRating;
    }

    // Ignores the given ratings and leaves both unset
    public GameEndInfo(String sessionId, GameStatus2 status, PieceColor playingAs, Integer initialRating,
                       Integer finalRating, int defaultsMask) {
        this(sessionId, status, playingAs, null, null);
    }


    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GameEndInfo)) {
            return false;
        }
        GameEndInfo gameEndInfo = (GameEndInfo) object;
        // All five fields must match, and playingAs is compared by reference.
        if (Preconditions.areEqual(this.sessionId, gameEndInfo.sessionId) && Preconditions.areEqual(this.status, gameEndInfo.status) &&
                this.playingAs == gameEndInfo.playingAs && Preconditions.areEqual(this.initialRating, gameEndInfo.initialRating)) {
            if (Preconditions.areEqual(this.finalRating, gameEndInfo.finalRating)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        String sessionId = this.sessionId;
        // Each field is added and the running total multiplied by 31, and a null session id or
        // rating contributes 0. For example, if only status and playingAs were set, the result is
        // ((status hash × 31) + playingAs hash) × 31 × 31.
        int result = (sessionId == null ? 0 : sessionId.hashCode()) * 31;
        result = (this.status.hashCode() + result) * 31;
        result = (this.playingAs.hashCode() + result) * 31;
        Integer initialRating = this.initialRating;
        result = (result + (initialRating == null ? 0 : initialRating.hashCode())) * 31;
        Integer finalRating = this.finalRating;
        return result + (finalRating != null ? finalRating.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        // Lists the fields in declaration order, with null values printed as null.
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder("GameEndInfo(sessionId=");
        stringBuilder.append(this.sessionId);
        stringBuilder.append(", status=");
        stringBuilder.append((Object)this.status);
        stringBuilder.append(", playingAs=");
        stringBuilder.append((Object)this.playingAs);
        stringBuilder.append(", initialRating=");
        stringBuilder.append(this.initialRating);
        stringBuilder.append(", finalRating=");
        stringBuilder.append(this.finalRating);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
