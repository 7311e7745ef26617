/*
 * Immutable snapshot of one game: the two players and their ids, status, scores, result, clocks,
 * timestamp, engine score, two positions, recent moves and a client-server time difference. equals
 * and hashCode cover all seventeen fields in the same order, and toString prints each one by name.
 */
package app.tournament;

import app.analysis.Evaluation;
import checks.Preconditions;

import com.torsaren.sdk.broadcast.GameResult;
import com.torsaren.sdk.broadcast.GameStatus;

import java.util.List;

public final class TournamentGame {

    public final String gameKey;
    public final PlayerProfile whitePlayer;
    public final String whitePlayerId;
    public final PlayerProfile blackPlayer;
    public final String blackPlayerId;
    public final GameStatus status;
    public final float whiteScore;
    public final float blackScore;
    public final GameResult endedBy;
    public final int whiteClockMs;
    public final int blackClockMs;
    public final long nowTimestampMs;
    public final Evaluation engineScore;
    public final String currentFen;
    public final String previousFen;
    public final List<String> lastMoves;
    public final long clientServerTimeDiffMs;

    /**
     * Stores every argument as given with no checks; lastMoves keeps the caller's list reference.
     */
    public TournamentGame(String gameKey, PlayerProfile whitePlayer, String whitePlayerId, PlayerProfile blackPlayer, String blackPlayerId, GameStatus status, float whiteScore, float blackScore, GameResult endedBy, int whiteClockMs, int blackClockMs, long nowTimestampMs, Evaluation engineScore, String currentFen, String previousFen, List<String> lastMoves, long clientServerTimeDiffMs) {
        this.gameKey = gameKey;
        this.whitePlayer = whitePlayer;
        this.whitePlayerId = whitePlayerId;
        this.blackPlayer = blackPlayer;
        this.blackPlayerId = blackPlayerId;
        this.status = status;
        this.whiteScore = whiteScore;
        this.blackScore = blackScore;
        this.endedBy = endedBy;
        this.whiteClockMs = whiteClockMs;
        this.blackClockMs = blackClockMs;
        this.nowTimestampMs = nowTimestampMs;
        this.engineScore = engineScore;
        this.currentFen = currentFen;
        this.previousFen = previousFen;
        this.lastMoves = lastMoves;
        this.clientServerTimeDiffMs = clientServerTimeDiffMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TournamentGame)) return false;

        TournamentGame that = (TournamentGame) other;
        if (!Preconditions.areEqual(gameKey, that.gameKey)) return false;
        if (!Preconditions.areEqual(whitePlayer, that.whitePlayer)) return false;
        if (!Preconditions.areEqual(whitePlayerId, that.whitePlayerId)) return false;
        if (!Preconditions.areEqual(blackPlayer, that.blackPlayer)) return false;
        if (!Preconditions.areEqual(blackPlayerId, that.blackPlayerId)) return false;
        // status and endedBy are compared by reference with !=, while the other object fields go
        // through Preconditions.areEqual.
        if (status != that.status) return false;
        // The float scores go through Preconditions.areEqual, while the int clocks and the long
        // time fields use !=.
        if (!Preconditions.areEqual(whiteScore, that.whiteScore)) return false;
        if (!Preconditions.areEqual(blackScore, that.blackScore)) return false;
        if (endedBy != that.endedBy) return false;
        if (whiteClockMs != that.whiteClockMs) return false;
        if (blackClockMs != that.blackClockMs) return false;
        if (nowTimestampMs != that.nowTimestampMs) return false;
        if (!Preconditions.areEqual(engineScore, that.engineScore)) return false;
        if (!Preconditions.areEqual(currentFen, that.currentFen)) return false;
        if (!Preconditions.areEqual(previousFen, that.previousFen)) return false;
        if (!Preconditions.areEqual(lastMoves, that.lastMoves)) return false;
        if (clientServerTimeDiffMs != that.clientServerTimeDiffMs) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Only whitePlayer, blackPlayer, status and endedBy are treated as nullable; gameKey, both
        // ids, engineScore, both FEN strings and lastMoves must be non-null or this throws
        // NullPointerException. Each step adds one field and multiplies by 31, in the same order
        // as equals.
        int hashcode = gameKey.hashCode() * 31;
        hashcode = (hashcode + (whitePlayer == null ? 0 : whitePlayer.hashCode())) * 31;
        hashcode = (whitePlayerId.hashCode() + hashcode) * 31;
        hashcode = (hashcode + (blackPlayer == null ? 0 : blackPlayer.hashCode())) * 31;
        hashcode = (blackPlayerId.hashCode() + hashcode) * 31;
        hashcode = (hashcode + (status == null ? 0 : status.hashCode())) * 31;
        // floatToIntBits turns each score into its IEEE bit pattern; for example 1.0f contributes
        // 0x3F800000.
        hashcode = (Float.floatToIntBits(whiteScore) + hashcode) * 31;
        hashcode = (Float.floatToIntBits(blackScore) + hashcode) * 31;
        hashcode = (((hashcode + (endedBy != null ? endedBy.hashCode() : 0)) * 31 + whiteClockMs) * 31 + blackClockMs) * 31;
        // Long fields are folded to int by XORing the high 32 bits into the low ones, as
        // Long.hashCode does: nowTimestampMs of 2^32 + 5 folds to 1 ^ 5 = 4. The timestamp enters
        // before engineScore.
        hashcode = (engineScore.hashCode() + (hashcode + (int) (nowTimestampMs ^ nowTimestampMs >>> 32)) * 31) * 31;
        hashcode = (currentFen.hashCode() + hashcode) * 31;
        hashcode = (previousFen.hashCode() + hashcode) * 31;
        hashcode = (lastMoves.hashCode() + hashcode) * 31;
        // clientServerTimeDiffMs is folded the same way and added last with no further multiply; a
        // diff of -1 folds to 0.
        return hashcode + (int) (clientServerTimeDiffMs ^ clientServerTimeDiffMs >>> 32);
    }

    @Override
    public String toString() {

        return "TournamentGame(gameKey=" + gameKey + ", whitePlayer=" + whitePlayer + ", whitePlayerId=" + whitePlayerId + ", blackPlayer=" + blackPlayer + ", blackPlayerId=" + blackPlayerId + ", status=" + status + ", whiteScore=" + whiteScore + ", blackScore=" + blackScore + ", endedBy=" + endedBy + ", whiteClockMs=" + whiteClockMs + ", blackClockMs=" + blackClockMs + ", nowTimestampMs=" + nowTimestampMs + ", engineScore=" + engineScore + ", currentFen=" + currentFen + ", previousFen=" + previousFen + ", lastMoves=" + lastMoves + ", clientServerTimeDiffMs=" + clientServerTimeDiffMs + ')';
    }
}
