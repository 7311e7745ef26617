/*
 * Immutable pair of a score and the sequence of moves that leads to it;
 * AnalysisEntry.bestEvaluation ranks these candidate lines by score.
 */
package app.analysis;

import com.torsaren.sdk.board.MoveInfo;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class Evaluation2 {
    @NotNull public final Evaluation score;
    @NotNull public final List<MoveInfo> moves;

    public Evaluation2(@NotNull final Evaluation score, @NotNull final List<MoveInfo> moves) {
        this.score = score;
        this.moves = moves;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Evaluation2)) return false;
        final Evaluation2 that = (Evaluation2) other;
        if (!checks.Preconditions.a(this.score, that.score)) return false;
        if (!checks.Preconditions.a(this.moves, that.moves)) return false;
        return true;
    }

    public int hashCode() {
        // Score hash first, then moves, matching the order in equals; both fields are non-null, so
        // neither is guarded.
        int result = score.hashCode();
        result = 31 * result + moves.hashCode();
        return result;
    }

    public String toString() {
        return "Evaluation(score=" + this.score + ", moves=" + this.moves + ')';
    }
}
