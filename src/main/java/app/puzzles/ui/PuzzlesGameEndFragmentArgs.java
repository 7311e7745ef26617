/*
 * Carries the results for the puzzles game-end screen, namely the end reason, puzzle counts,
 * streak, accuracy, time figures and difficulty. It rebuilds them from a navigation Bundle, and
 * fromBundle checks every key before reading and rejects null object values. That makes fromBundle
 * the path here that guarantees both object fields are non-null. Equality and hashing cover all
 * eight fields, so two results with identical values compare equal.
 */
package app.puzzles.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torsaren.sdk.game.PuzzleGameEndReason;
import com.torsaren.sdk.model.PuzzleDifficulty;

import java.io.Serializable;

public final class PuzzlesGameEndFragmentArgs implements NavArgs {
    /**
     * The field declaration order differs from the constructor's parameter order; callers must
     * follow the constructor signature.
     */
    public final int accuracy;
    public final int correctPuzzlesCount;
    public final PuzzleDifficulty difficulty;
    public final PuzzleGameEndReason reason;
    public final int streak;
    public final int timeEarnedSeconds;
    public final int timeLeftSeconds;
    public final int totalPuzzlesCount;

    /**
     * Takes reason first and difficulty last, and does no null checks of its own, unlike
     * fromBundle.
     */
    public PuzzlesGameEndFragmentArgs(
            PuzzleGameEndReason reason,
            int correctPuzzlesCount,
            int totalPuzzlesCount, int streak,
            int accuracy,
            int timeEarnedSeconds,
            int timeLeftSeconds,
            PuzzleDifficulty difficulty) {
        this.reason = reason;
        this.correctPuzzlesCount = correctPuzzlesCount;
        this.totalPuzzlesCount = totalPuzzlesCount;
        this.streak = streak;
        this.accuracy = accuracy;
        this.timeEarnedSeconds = timeEarnedSeconds;
        this.timeLeftSeconds = timeLeftSeconds;
        this.difficulty = difficulty;
    }

    public static final PuzzlesGameEndFragmentArgs fromBundle(Bundle bundle) {
        // The class loader must be set before bundle.get so the reason and difficulty values can
        // be unpacked with this app's classes.
        bundle.setClassLoader(PuzzlesGameEndFragmentArgs.class.getClassLoader());
        // Checks run in a fixed order and the first failure throws. A bundle missing several keys
        // reports only the earliest one, starting with reason.
        if (!bundle.containsKey("reason")) {
            throw new IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(PuzzleGameEndReason.class)
                && !Serializable.class.isAssignableFrom(PuzzleGameEndReason.class)) {
            // Thrown only when PuzzleGameEndReason is neither Parcelable nor Serializable; enum
            // types are Serializable, so an enum passes.
            throw new UnsupportedOperationException(
                    PuzzleGameEndReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // bundle.get returns Object, hence the cast. A value of another type stored under this
            // key would throw ClassCastException.
            PuzzleGameEndReason reason = (PuzzleGameEndReason) bundle.get("reason");
            // A key that is present but holds null is rejected separately from a missing key.
            if (reason == null) {
                throw new IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("correctPuzzlesCount")) {
                throw new IllegalArgumentException("Required argument \"correctPuzzlesCount\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("totalPuzzlesCount")) {
                throw new IllegalArgumentException("Required argument \"totalPuzzlesCount\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("streak")) {
                throw new IllegalArgumentException("Required argument \"streak\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("accuracy")) {
                throw new IllegalArgumentException("Required argument \"accuracy\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("timeEarnedSeconds")) {
                throw new IllegalArgumentException("Required argument \"timeEarnedSeconds\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("timeLeftSeconds")) {
                throw new IllegalArgumentException("Required argument \"timeLeftSeconds\" is missing and does not have an android:defaultValue");
            } else if (!bundle.containsKey("difficulty")) {
                throw new IllegalArgumentException("Required argument \"difficulty\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(PuzzleDifficulty.class)
                    && !Serializable.class.isAssignableFrom(PuzzleDifficulty.class)) {
                throw new UnsupportedOperationException(
                        PuzzleDifficulty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Difficulty goes through the same type check and null check as reason.
                PuzzleDifficulty difficulty = (PuzzleDifficulty) bundle.get("difficulty");
                if (difficulty != null) {
                    // The ints are read only after every presence check has passed, so none of
                    // them is a default zero.
                    return new PuzzlesGameEndFragmentArgs(reason,
                            bundle.getInt("correctPuzzlesCount"),
                            bundle.getInt("totalPuzzlesCount"),
                            bundle.getInt("streak"), bundle.getInt("accuracy"),
                            bundle.getInt("timeEarnedSeconds"),
                            bundle.getInt("timeLeftSeconds"), difficulty);
                }
                throw new IllegalArgumentException("Argument \"difficulty\" is marked as non-null but was passed a null value.");
            }
        }
    }

    /**
     * Folds the fields in constructor order with multiplier 31. With h for a field's hash the
     * result is (((h(reason)*31 + correctPuzzlesCount)*31 + totalPuzzlesCount)*31 + ...)*31 +
     * h(difficulty). If every int were 0 this reduces to h(reason)*31^7 + h(difficulty), all in
     * wrapping int arithmetic. Both object fields must be non-null here.
     */
    public int hashCode() {
        return (((((((((((((this.reason.hashCode() * 31) + this.correctPuzzlesCount) * 31) + this.totalPuzzlesCount) * 31) + this.streak) * 31) + this.accuracy) * 31) + this.timeEarnedSeconds) * 31) + this.timeLeftSeconds) * 31) + this.difficulty.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PuzzlesGameEndFragmentArgs)) {
            return false;
        }
        PuzzlesGameEndFragmentArgs other2 = (PuzzlesGameEndFragmentArgs) other;
        // reason and difficulty are compared with ==, by reference.
        if (this.reason != other2.reason) {
            return false;
        }
        if (this.correctPuzzlesCount != other2.correctPuzzlesCount) {
            return false;
        }
        if (this.totalPuzzlesCount != other2.totalPuzzlesCount) {
            return false;
        }
        if (this.streak != other2.streak) {
            return false;
        }
        if (this.accuracy != other2.accuracy) {
            return false;
        }
        if (this.timeEarnedSeconds != other2.timeEarnedSeconds) {
            return false;
        }
        if (this.timeLeftSeconds != other2.timeLeftSeconds) {
            return false;
        }
        return this.difficulty == other2.difficulty;
    }

    /**
     * Produces text such as PuzzlesGameEndFragmentArgs(reason=..., correctPuzzlesCount=3, ...),
     * with the object fields printed through their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PuzzlesGameEndFragmentArgs(reason=");
        sb.append(this.reason);
        sb.append(", correctPuzzlesCount=");
        sb.append(this.correctPuzzlesCount);
        sb.append(", totalPuzzlesCount=");
        sb.append(this.totalPuzzlesCount);
        sb.append(", streak=");
        sb.append(this.streak);
        sb.append(", accuracy=");
        sb.append(this.accuracy);
        sb.append(", timeEarnedSeconds=");
        sb.append(this.timeEarnedSeconds);
        sb.append(", timeLeftSeconds=");
        sb.append(this.timeLeftSeconds);
        sb.append(", difficulty=");
        sb.append(this.difficulty);
        sb.append(')');
        return sb.toString();
    }
}
