/*
 * Value type pairing an evaluation score, which may be null, with a list of simple moves.
 * Equality, hash code and text form are all derived from these two fields.
 */
package app.analysis;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.SimpleMove;

import java.util.List;

public final class SimpleEvaluation {
    public final Evaluation score;
    public final List<SimpleMove> simpleMoves;

    public SimpleEvaluation(Evaluation score, List<SimpleMove> simpleMoves) {
        checks.Preconditions.h(simpleMoves, "simpleMoves");

        // `score` may be null; `hashCode` counts a null score as 0.
        this.score = score;
        this.simpleMoves = simpleMoves;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleEvaluation)) {
            return false;
        }
        SimpleEvaluation simpleEvaluation = (SimpleEvaluation) obj;

        Evaluation score = simpleEvaluation.score;
        if (!checks.Preconditions.a(this.score, score)) {
            return false;
        }

        List<SimpleMove> simpleMoves = simpleEvaluation.simpleMoves;
        if (!checks.Preconditions.a(this.simpleMoves, simpleMoves)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the score's hash plus the list's hash. For example, a null score
        // with an empty list gives 0 + 1 = 1.
        int i = (this.score == null ? 0 : this.score.hashCode()) * 31;

        return this.simpleMoves.hashCode() + i;
    }

    @Override
    public String toString() {
        // The text starts with the class name and the score label and is closed with ')' after the
        // move list.
        StringBuilder builder = ChallengeViewHelpers.startBuilder("SimpleEvaluation(score=");
        builder.append(this.score);
        builder.append(", simpleMoves=");
        return ChallengeViewHelpers.appendAndClose(builder, this.simpleMoves, ')');
    }
}
