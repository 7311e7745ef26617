/*
 * Immutable record of an opening finished in the trainer, identified by its FEN text and the
 * difficulty it was played at; equality and hash use both fields.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

public final class CompletedOpening {

    public final String fen;
    public final OpeningsTrainerDifficulty difficulty;

    /**
     * fen is required; difficulty may be null.
     */
    public CompletedOpening(String fen, OpeningsTrainerDifficulty difficulty) {
        Preconditions.checkNotNullParameter(fen, "fen");
        this.fen = fen;
        this.difficulty = difficulty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedOpening)) {
            return false;
        }
        CompletedOpening other = (CompletedOpening) o;
        if (!Preconditions.areEqual(fen, other.fen)) {
            return false;
        }
        // difficulty is compared by reference rather than with equals, so two records match only
        // when both point to the same difficulty object or both are null.
        return difficulty == other.difficulty;
    }

    @Override
    public int hashCode() {
        // The fen hash times 31, plus the difficulty hash, with a null difficulty counting as 0.
        int result = fen.hashCode() * 31;
        OpeningsTrainerDifficulty difficulty = this.difficulty;
        return result + (difficulty == null ? 0 : difficulty.hashCode());
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.startBuilder("CompletedOpening(fen=").append(fen).append(", difficulty=")
                .append(difficulty).append(')').toString();
    }
}
