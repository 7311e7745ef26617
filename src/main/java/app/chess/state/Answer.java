/*
 * Immutable answer to a move prompt, holding whether it was correct, its SAN text and an optional
 * SimpleMove. equals, hashCode and toString all use these three fields, so two answers with the
 * same flag, text and move compare equal.
 */
package app.chess.state;

import checks.Preconditions;

import app.play.callbacks.PlayHelpers;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.SimpleMove;

import org.jetbrains.annotations.NotNull;

public final class Answer {

    public final boolean isCorrect;
    @NotNull
    public final String san;
    public final SimpleMove move;

    /**
     * san must not be null, but move may be.
     */
    public Answer(boolean isCorrect, @NotNull String san, SimpleMove move) {
        Preconditions.checkParameterIsNotNull(san, "san");
        this.isCorrect = isCorrect;
        this.san = san;
        this.move = move;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Answer)) {
            return false;
        }
        object = (Answer)object;
        if (this.isCorrect != ((Answer)object).isCorrect) {
            return false;
        }
        if (!Preconditions.areEqual(this.san, ((Answer)object).san)) {
            return false;
        }
        if (!Preconditions.areEqual(this.move, ((Answer)object).move)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash starts at 31 for a correct answer and 0 otherwise, mixes in san through
        // stringHashStep, then adds the move's hash, or 0 when move is null.
        int result = (this.isCorrect ? 1 : 0) * 31;
        int withSan = PlayHelpers.stringHashStep(this.san, result, 31);
        return (this.move == null ? 0 : this.move.hashCode()) + withSan;
    }

    @NotNull
    public String toString() {
        // Lists isCorrect, san and move in field order and ends with a closing parenthesis.
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder("Answer(isCorrect=");
        stringBuilder.append(this.isCorrect);
        stringBuilder.append(", san=");
        stringBuilder.append(this.san);
        stringBuilder.append(", move=");
        stringBuilder.append(this.move);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
