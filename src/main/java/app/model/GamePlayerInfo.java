/*
 * Immutable per-side details for a game: the user, their colour, and clock values for base time,
 * increment and optional time left, all in milliseconds by their names. Equality, hash and text
 * use all five fields.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;
import com.torsaren.sdk.board.PieceColor;

public final class GamePlayerInfo {

    public final User user;
    public final PieceColor color;

    public final long timeBaseMs;
    public final long timeIncrementMs;
    public final Long timeLeftMs;

    /**
     * Only user is required. timeLeftMs is a boxed Long and may be null, unlike the two primitive
     * times.
     */
    public GamePlayerInfo(User user, PieceColor color, long timeBaseMs, long timeIncrementMs, Long timeLeftMs) {
        Preconditions.checkNotNullParameter(user, "user");
        this.user = user;
        this.color = color;
        this.timeBaseMs = timeBaseMs;
        this.timeIncrementMs = timeIncrementMs;
        this.timeLeftMs = timeLeftMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GamePlayerInfo)) {
            return false;
        }
        GamePlayerInfo other = (GamePlayerInfo) o;
        if (!Preconditions.areEqual(user, other.user)) {
            return false;
        }
        if (color != other.color) {
            return false;
        }
        if (timeBaseMs != other.timeBaseMs) {
            return false;
        }
        if (timeIncrementMs != other.timeIncrementMs) {
            return false;
        }
        if (!Preconditions.areEqual(timeLeftMs, other.timeLeftMs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = user.hashCode() * 31;
        result = (color.hashCode() + result) * 31;
        long timeBaseMs = this.timeBaseMs;
        long timeIncrementMs = this.timeIncrementMs;
        Long timeLeftMs = this.timeLeftMs;
        // Each long is folded to an int as (int)(x ^ x >>> 32), the same value Long.hashCode
        // gives. For timeBaseMs = 180000 the high half is zero, so it contributes 180000. A null
        // timeLeftMs adds 0.
        return ((result + (int) (timeBaseMs ^ timeBaseMs >>> 32)) * 31
                        + (int) (timeIncrementMs ^ timeIncrementMs >>> 32)) * 31
                + (timeLeftMs == null ? 0 : timeLeftMs.hashCode());
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.startBuilder("GamePlayerInfo(user=").append(user).append(", color=").append(color)
                .append(", timeBaseMs=").append(timeBaseMs).append(", timeIncrementMs=").append(timeIncrementMs)
                .append(", timeLeftMs=").append(timeLeftMs).append(')').toString();
    }
}
