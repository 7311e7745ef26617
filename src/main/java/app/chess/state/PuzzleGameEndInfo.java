/*
 * Immutable summary of a finished puzzle run: the end reason, solved and total counts, streak,
 * time figures and difficulty. It provides value equality, hashing, a readable toString and a
 * derived accuracy percentage.
 */
package app.chess.state;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.game.PuzzleGameEndReason;
import com.torsaren.sdk.model.PuzzleDifficulty;

public final class PuzzleGameEndInfo {
    public final PuzzleGameEndReason reason;
    public final int correctPuzzlesCount;
    public final int totalPuzzlesCount;
    public final int streak;
    public final int timeEarnedSeconds, timeLeftSeconds;
    public final PuzzleDifficulty difficulty;

    public PuzzleGameEndInfo(PuzzleGameEndReason reason, int correctPuzzlesCount, int totalPuzzlesCount, int streak, int timeEarnedSeconds, int timeLeftSeconds, PuzzleDifficulty difficulty) {
        // Counts and seconds are stored as given with no range checks; only reason and difficulty
        // are passed to the checks.
        checks.Preconditions.h(reason, "reason");
        checks.Preconditions.h(difficulty, "difficulty");
        this.reason = reason;
        this.correctPuzzlesCount = correctPuzzlesCount;
        this.totalPuzzlesCount = totalPuzzlesCount;
        this.streak = streak;
        this.timeEarnedSeconds = timeEarnedSeconds;
        this.timeLeftSeconds = timeLeftSeconds;
        this.difficulty = difficulty;
    }

    /**
     * Divides as floats, scales by 100 and truncates with the int cast: 2 correct of 3 gives 66.66
     * and returns 66. A total of 0 or below returns 0, which avoids a float division by zero that
     * would give NaN or Infinity before the cast. There is no upper clamp, so correct above total
     * yields more than 100.
     */
    public final int getAccuracyPercent() {
        return this.totalPuzzlesCount > 0 ? ((int) ((((float) this.correctPuzzlesCount) / ((float) this.totalPuzzlesCount)) * 100.0f)) : 0;
    }

    @Override
    public boolean equals(Object object) {
        // Compares all seven fields, with reason and difficulty compared by reference.
        if (this == object) {
            return true;
        }
        if (!(object instanceof PuzzleGameEndInfo)) {
            return false;
        }
        PuzzleGameEndInfo puzzleGameEndInfo = (PuzzleGameEndInfo) object;
        if (this.reason != puzzleGameEndInfo.reason) {
            return false;
        }
        if (this.correctPuzzlesCount != puzzleGameEndInfo.correctPuzzlesCount) {
            return false;
        }
        if (this.totalPuzzlesCount != puzzleGameEndInfo.totalPuzzlesCount) {
            return false;
        }
        if (this.streak != puzzleGameEndInfo.streak) {
            return false;
        }
        if (this.timeEarnedSeconds != puzzleGameEndInfo.timeEarnedSeconds) {
            return false;
        }
        if (this.timeLeftSeconds != puzzleGameEndInfo.timeLeftSeconds) {
            return false;
        }
        return this.difficulty == puzzleGameEndInfo.difficulty;
    }

    @Override
    public int hashCode() {
        PuzzleGameEndInfo puzzleGameEndInfo = this;
        // Folds the same seven fields as equals with factor 31, from reason through difficulty, so
        // equal objects hash equally.
        return (((((((((((puzzleGameEndInfo.reason.hashCode() * 31) + puzzleGameEndInfo.correctPuzzlesCount) * 31) + puzzleGameEndInfo.totalPuzzlesCount) * 31) + puzzleGameEndInfo.streak) * 31) + puzzleGameEndInfo.timeEarnedSeconds) * 31) + puzzleGameEndInfo.timeLeftSeconds) * 31) + puzzleGameEndInfo.difficulty.hashCode();
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order.
        return ChallengeViewHelpers.startBuilder("PuzzleGameEndInfo(reason=").append(this.reason)
                .append(", correctPuzzlesCount=").append(this.correctPuzzlesCount)
                .append(", totalPuzzlesCount=").append(this.totalPuzzlesCount)
                .append(", streak=").append(this.streak)
                .append(", timeEarnedSeconds=").append(this.timeEarnedSeconds)
                .append(", timeLeftSeconds=").append(this.timeLeftSeconds)
                .append(", difficulty=").append(this.difficulty).append(')')
                .toString();
    }
}
