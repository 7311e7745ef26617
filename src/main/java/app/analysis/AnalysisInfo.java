/*
 * Mutable context for analysing one position: the FEN, the move that led there and the piece
 * moved, whose turn is next, whether engine output must be mirrored, and the latest analysis plus
 * an error flag. AnalysisMapper reads flippedPerspective and nextMoveColor when converting engine
 * output and writes encounteredError after each conversion attempt. A shared instance therefore
 * reflects the most recent conversion result.
 */
package app.analysis;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalysisInfo {
    @NotNull public final String fen;
    @Nullable public final MoveInfo move;
    @Nullable public final Piece movedPiece;
    /**
     * When true, move squares are mirrored by rank during conversion, and scores and mate counts
     * change sign.
     */
    public boolean flippedPerspective;
    @NotNull public final PieceColor nextMoveColor;
    @Nullable
    public Analysis<Evaluation2> analysis;
    /**
     * AnalysisMapper.toAnalysis sets this to false on a successful conversion and true when it
     * throws, updating the instance in place.
     */
    public boolean encounteredError;

    // Bit 0x40 of defaultsMask selects the default value (false) for encounteredError.
    public AnalysisInfo(@NotNull final String fen, @Nullable final MoveInfo move, @Nullable final Piece movedPiece,
                        @NotNull final PieceColor nextMoveColor, final boolean flippedPerspective,
                        @Nullable final Analysis<Evaluation2> analysis, final boolean encounteredError,
                        final int defaultsMask) {
        this.fen = fen;
        this.move = move;
        this.movedPiece = movedPiece;
        this.nextMoveColor = nextMoveColor;
        this.flippedPerspective = flippedPerspective;
        this.analysis = analysis;
        // Example: defaultsMask 0x41 with encounteredError true yields false, while mask 0x01
        // keeps true; no other bit is read here.
        this.encounteredError = (defaultsMask & 0x40) != 0 ? false : encounteredError;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisInfo)) return false;
        final AnalysisInfo that = (AnalysisInfo) other;
        if (!checks.Preconditions.a(this.fen, that.fen)) return false;
        if (!checks.Preconditions.a(this.move, that.move)) return false;
        if (this.movedPiece != that.movedPiece) return false;
        if (this.nextMoveColor != that.nextMoveColor) return false;
        if (this.flippedPerspective != that.flippedPerspective) return false;
        if (!checks.Preconditions.a(this.analysis, that.analysis)) return false;
        if (this.encounteredError != that.encounteredError) return false;
        return true;
    }

    /**
     * flippedPerspective, analysis and encounteredError are mutable and included here, so the hash
     * changes when they do; an instance used as a hash key must not be changed while stored.
     */
    public int hashCode() {
        int result = fen.hashCode();
        result = 31 * result + (move != null ? move.hashCode() : 0);
        result = 31 * result + (movedPiece != null ? movedPiece.hashCode() : 0);
        result = 31 * result + nextMoveColor.hashCode();
        result = 31 * result + (flippedPerspective ? 1 : 0);
        result = 31 * result + (analysis != null ? analysis.hashCode() : 0);
        result = 31 * result + ( encounteredError ? 1 : 0);
        return result;
    }

    public String toString() {
        return "AnalysisInfo(fen=" + this.fen + ", move=" + this.move + ", movedPiece=" + this.movedPiece + ", nextMoveColor=" + this.nextMoveColor + ", flippedPerspective=" + this.flippedPerspective + ", analysis=" + this.analysis + ", encounteredError=" + this.encounteredError + ')';
    }
}
