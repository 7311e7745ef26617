/*
 * Immutable value holding the inputs for analysing a game: the starting position as FEN text, the
 * list of moves played and the side the user plays as. Equality and hashing both cover all three
 * fields, so two instances with equal contents compare equal and hash alike.
 */
package app.play.callbacks;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.PieceColor;

import checks.Preconditions;
import app.challenges.ChallengeViewHelpers;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class AnalysisParams {

    public final String initialFen;

    public final List<MoveInfo> allPerformedMoves;

    public final PieceColor playingAs;

    public AnalysisParams(String initialFen, List<MoveInfo> allPerformedMoves, PieceColor playingAs) {
        this.initialFen = initialFen;
        this.allPerformedMoves = allPerformedMoves;
        this.playingAs = playingAs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisParams)) return false;

        final AnalysisParams otherParams = (AnalysisParams)other;
        return Preconditions.areEqual(this.initialFen, otherParams.initialFen)
                && Preconditions.areEqual(this.allPerformedMoves, otherParams.allPerformedMoves)
                && this.playingAs == otherParams.playingAs;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, as ((fen * 31 + moves) * 31) + colour.
        // Every field is dereferenced here, so any null field makes hashing throw.
        int result = this.initialFen.hashCode() * 31;
        result = (this.allPerformedMoves.hashCode() + result) * 31;
        return this.playingAs.hashCode() + result;
    }

    @NotNull
    @Override
    public String toString() {
        // Renders in data-class style, for example AnalysisParams(initialFen=...,
        // allPerformedMoves=[...], playingAs=WHITE).
        return ChallengeViewHelpers.startBuilder("AnalysisParams(initialFen=").append(this.initialFen)
                .append(", allPerformedMoves=").append(this.allPerformedMoves)
                .append(", playingAs=").append(this.playingAs)
                .append(')')
                .toString();
    }

}
