/*
 * Builds the navigation directions that carry a finished puzzle session's results (end reason,
 * counts, streak, accuracy, two time values and difficulty) to
 * R.id.action_puzzles_graph_pop_until_root_and_go_to_puzzles_end_fragment. There is no default
 * constructor, so every value must be supplied. getArguments writes each field under its own name,
 * and equals and hashCode cover all eight fields.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.sdk.game.PuzzleGameEndReason;
import com.torsaren.sdk.model.PuzzleDifficulty;

import java.io.Serializable;

public final class PuzzlesEndFragmentAction implements NavDirections {
    public final int actionId;

    /**
     * reason and difficulty go into the Bundle through a run-time type check rather than a typed
     * put.
     */
    public final PuzzleGameEndReason reason;

    public final int correctPuzzlesCount;

    public final int totalPuzzlesCount;

    public final int streak;

    public final int accuracy;

    public final int timeEarnedSeconds;

    public final int timeLeftSeconds;

    public final PuzzleDifficulty difficulty;

    public PuzzlesEndFragmentAction(PuzzleGameEndReason reason, int correctPuzzlesCount,
            int totalPuzzlesCount, int streak, int accuracy, int timeEarnedSeconds,
            int timeLeftSeconds, PuzzleDifficulty difficulty) {
        this.reason = reason;
        this.correctPuzzlesCount = correctPuzzlesCount;
        this.totalPuzzlesCount = totalPuzzlesCount;
        this.streak = streak;
        this.accuracy = accuracy;
        this.timeEarnedSeconds = timeEarnedSeconds;
        this.timeLeftSeconds = timeLeftSeconds;
        this.difficulty = difficulty;
        this.actionId = R.id.action_puzzles_graph_pop_until_root_and_go_to_puzzles_end_fragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // Each of these two fields takes the first branch whose interface its class implements. A
        // Java enum is always Serializable, so an enum that is not Parcelable lands in the second
        // branch.
        if (Parcelable.class.isAssignableFrom(PuzzleGameEndReason.class)) {
            __outArgs.putParcelable("reason", (Parcelable) (Object) this.reason);
        } else if (Serializable.class.isAssignableFrom(PuzzleGameEndReason.class)) {
            __outArgs.putSerializable("reason", (Serializable) this.reason);
        } else {
            // This is reached only if the type implements neither interface. Because reason is
            // handled first, this throw happens before any int is stored.
            throw new UnsupportedOperationException(PuzzleGameEndReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        __outArgs.putInt("correctPuzzlesCount", this.correctPuzzlesCount);
        __outArgs.putInt("totalPuzzlesCount", this.totalPuzzlesCount);
        __outArgs.putInt("streak", this.streak);
        __outArgs.putInt("accuracy", this.accuracy);
        __outArgs.putInt("timeEarnedSeconds", this.timeEarnedSeconds);
        __outArgs.putInt("timeLeftSeconds", this.timeLeftSeconds);
        // The same selection is made as for reason. If this throws, the ints above are already in
        // the Bundle, but the Bundle is never returned.
        if (Parcelable.class.isAssignableFrom(PuzzleDifficulty.class)) {
            __outArgs.putParcelable("difficulty", (Parcelable) (Object) this.difficulty);
        } else if (Serializable.class.isAssignableFrom(PuzzleDifficulty.class)) {
            __outArgs.putSerializable("difficulty", (Serializable) this.difficulty);
        } else {
            throw new UnsupportedOperationException(PuzzleDifficulty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return __outArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        PuzzlesEndFragmentAction that = (PuzzlesEndFragmentAction) object;

        // reason and difficulty are compared by reference and the ints by value; the first
        // difference returns false.
        if (reason != that.reason) {
            return false;
        }
        if (correctPuzzlesCount != that.correctPuzzlesCount) {
            return false;
        }
        if (totalPuzzlesCount != that.totalPuzzlesCount) {
            return false;
        }
        if (streak != that.streak) {
            return false;
        }
        if (accuracy != that.accuracy) {
            return false;
        }
        if (timeEarnedSeconds != that.timeEarnedSeconds) {
            return false;
        }
        if (timeLeftSeconds != that.timeLeftSeconds) {
            return false;
        }
        if (difficulty != that.difficulty) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from reason's hash, so a null reason throws NullPointerException, and so
        // does a null difficulty below.
        int result = reason.hashCode();
        // Each step multiplies by 31 and adds the next field; for example, a running value of 2
        // followed by correctPuzzlesCount 3 gives 31 * 2 + 3 = 65, and int overflow simply wraps.
        result = 31 * result + correctPuzzlesCount;
        result = 31 * result + totalPuzzlesCount;
        result = 31 * result + streak;
        result = 31 * result + accuracy;
        result = 31 * result + timeEarnedSeconds;
        result = 31 * result + timeLeftSeconds;
        result = 31 * result + difficulty.hashCode();
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        // The printed label names the action rather than the class.
        return "ActionPuzzlesGraphPopUntilRootAndGoToPuzzlesEndFragment(" +
            "reason=" + this.reason +
            ", correctPuzzlesCount=" + this.correctPuzzlesCount +
            ", totalPuzzlesCount=" + this.totalPuzzlesCount +
            ", streak=" + this.streak +
            ", accuracy=" + this.accuracy +
            ", timeEarnedSeconds=" + this.timeEarnedSeconds +
            ", timeLeftSeconds=" + this.timeLeftSeconds +
            ", difficulty=" + this.difficulty +
        ')';
    }
}
