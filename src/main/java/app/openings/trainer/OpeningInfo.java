/*
 * Immutable value holding an opening, a difficulty that may be null, and an unlocked flag.
 * Equality, hashing and the string form are all built from these three fields.
 */
package app.openings.trainer;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.Opening;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

public final class OpeningInfo {
    public final Opening opening;
    public final OpeningsTrainerDifficulty difficulty;
    public final boolean unlocked;

    public OpeningInfo(
            Opening opening,
            OpeningsTrainerDifficulty difficulty,
            boolean unlocked
    ) {
        // Only the opening goes through this check. The difficulty is stored unchecked, which is
        // why hashCode maps a null difficulty to 0.
        checks.Preconditions.h(opening, "opening");
        this.opening = opening;
        this.difficulty = difficulty;
        this.unlocked = unlocked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpeningInfo)) {
            return false;
        }
        OpeningInfo otherInfo = (OpeningInfo) other;
        if (!checks.Preconditions.a(opening, otherInfo.opening)) {
            return false;
        }
        // Difficulties are compared by reference, so two infos that both have a null difficulty
        // pass this step.
        if (difficulty != otherInfo.difficulty) {
            return false;
        }
        return unlocked == otherInfo.unlocked;
    }

    @Override
    public int hashCode() {
        int result = opening.hashCode();
        // The fields are combined with the usual multiplier of 31. For example, an opening hash of
        // 5, a null difficulty and unlocked true give (31*5 + 0)*31 + 1 = 4806.
        result = 31 * result + (difficulty == null ? 0 : difficulty.hashCode());
        return 31 * result + (unlocked ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("OpeningInfo(opening=");
        builder.append(opening);
        builder.append(", difficulty=");
        builder.append(difficulty);
        builder.append(", isUnlocked=");
        // In the string form the unlocked field is labelled "isUnlocked".
        return ChallengeViewHelpers.appendAndClose(builder, unlocked, ')');
    }
}
