/*
 * Immutable record of one analysed move: the move and the piece that made it (both may be null),
 * its classification, an optional score, and the engine's candidate lines with engine name and
 * depth. bestEvaluation scans the candidate lines to pick the strongest one for a given side; the
 * remaining methods give value equality, hashing and a readable toString.
 */
package app.analysis;

import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public final class AnalysisEntry {
    @Nullable
    public final MoveInfo move;
    @Nullable
    public final Piece movedPiece;
    @NotNull
    public final MoveClassification moveClassification;
    @Nullable
    public final Evaluation score;
    @NotNull
    public final List<Evaluation2> evaluations;
    @NotNull
    public final String engineName;
    public final int depth;

    public AnalysisEntry(@Nullable final MoveInfo move, @Nullable final Piece movedPiece,
                         @NotNull final MoveClassification moveClassification, @Nullable final Evaluation score,
                         @NotNull final List<Evaluation2> evaluations, @NotNull final String engineName, final int depth) {
        this.move = move;
        this.movedPiece = movedPiece;
        this.moveClassification = moveClassification;
        this.score = score;
        this.evaluations = evaluations;
        this.engineName = engineName;
        this.depth = depth;
    }

    // Highest score for white, lowest otherwise; null when there are no evaluations.
    @Nullable
    @SuppressWarnings("unchecked")
    public final Evaluation2 bestEvaluation(@NotNull PieceColor color) {
        Iterator<Evaluation2> iterator = evaluations.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // The first element seeds the running best, and a later element replaces it only on a
        // strict improvement, so ties keep the earlier line. Example for WHITE with scores 0.5,
        // 1.2, 1.2: the second line wins, and the third, being equal, does not replace it.
        Evaluation2 best = iterator.next();
        // Scores are compared through a raw Comparable cast, so every Evaluation score in the list
        // must support compareTo against the others, or a ClassCastException is thrown.
        Comparable bestScore = (Comparable) best.score;
        while (iterator.hasNext()) {
            Evaluation2 candidate = iterator.next();
            Comparable candidateScore = (Comparable) candidate.score;
            // Any color other than WHITE takes the lower-is-better branch.
            boolean better = color == PieceColor.WHITE
                    ? bestScore.compareTo(candidateScore) < 0
                    : bestScore.compareTo(candidateScore) > 0;
            if (better) {
                best = candidate;
                bestScore = candidateScore;
            }
        }
        return best;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisEntry)) return false;
        final AnalysisEntry that = (AnalysisEntry) other;
        if (!checks.Preconditions.a(this.move, that.move)) return false;
        // Piece constants are compared by identity, which also treats two nulls as equal.
        if (this.movedPiece != that.movedPiece) return false;
        if (this.moveClassification != that.moveClassification) return false;
        if (!checks.Preconditions.a(this.score, that.score)) return false;
        if (!checks.Preconditions.a(this.evaluations, that.evaluations)) return false;
        if (!checks.Preconditions.a(this.engineName, that.engineName)) return false;
        if (this.depth != that.depth) return false;
        return true;
    }

    public int hashCode() {
        // Nullable fields contribute 0 when absent, so hashing never throws on a null move, piece
        // or score.
        int result = move != null ? move.hashCode() : 0;
        result = 31 * result + (movedPiece != null ? movedPiece.hashCode() : 0);
        result = 31 * result + moveClassification.hashCode();
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + evaluations.hashCode();
        result = 31 * result + engineName.hashCode();
        result = 31 * result + depth;
        return result;
    }

    public String toString() {
        return "AnalysisEntry(move=" + this.move + ", movedPiece=" + this.movedPiece + ", moveClassification=" + this.moveClassification + ", score=" + this.score + ", evaluations=" + this.evaluations + ", engineName=" + this.engineName + ", depth=" + this.depth + ')';
    }
}
