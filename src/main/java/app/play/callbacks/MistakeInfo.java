/*
 * Immutable value describing an analysed move: the move played, the piece involved, its
 * MoveClassification and the best move. Only classification is checked for non-null; move, piece
 * and bestMove may be null, and hashCode counts null as 0.
 */
package app.play.callbacks;

import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;

import checks.Preconditions;

public final class MistakeInfo {
    public final MoveInfo move;

    public final Piece piece;

    public final MoveClassification classification;

    public final MoveInfo bestMove;

    public MistakeInfo(MoveInfo move, Piece piece, MoveClassification classification, MoveInfo bestMove) {
        Preconditions.checkParameterNotNull(classification, "classification");
        this.move = move;
        this.piece = piece;
        this.classification = classification;
        this.bestMove = bestMove;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MistakeInfo)) {
            return false;
        }
        MistakeInfo mistakeInfo = (MistakeInfo)object;
        // XOR with true negates the result, so this line returns false exactly when areEqual
        // reports the two moves as different.
        if (Preconditions.areEqual(this.move, mistakeInfo.move) ^ true) return false;
        // piece and classification are compared by reference, while move and bestMove go through
        // areEqual.
        if (this.piece != mistakeInfo.piece) {
            return false;
        }
        if (this.classification != mistakeInfo.classification) {
            return false;
        }
        return !(Preconditions.areEqual(this.bestMove, mistakeInfo.bestMove) ^ true);
    }

    public int hashCode() {
        // Uses the 31-multiplier fold with null as 0; for example, move null, piece and
        // classification each hashing to 1 and bestMove null give ((0*31+1)*31+1)*31+0 = 992.
        return ((((this.move == null ? 0 : this.move.hashCode()) * 31 + (this.piece == null ? 0 : this.piece.hashCode())) * 31 + this.classification.hashCode()) * 31 + (this.bestMove == null ? 0 : this.bestMove.hashCode()));
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MistakeInfo(move=");
        stringBuilder.append(this.move);
        stringBuilder.append(", piece=");
        stringBuilder.append(this.piece);
        stringBuilder.append(", classification=");
        stringBuilder.append(this.classification);
        stringBuilder.append(", bestMove=");
        stringBuilder.append(this.bestMove);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
