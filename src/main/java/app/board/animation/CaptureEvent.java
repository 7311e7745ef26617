/*
 * Value record for one capture: the square it happens on, the captured piece and an optional
 * promotion piece. equals and hashCode both use all three fields, so events with the same contents
 * match in sets and maps.
 */
package app.board.animation;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.Square;

public final class CaptureEvent {
    public final Square square;
    public final Piece piece;
    public final Piece promotionPiece;

    public CaptureEvent(Square square, Piece piece, Piece promotionPiece) {
        this.square = square;
        this.piece = piece;
        this.promotionPiece = promotionPiece;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CaptureEvent)) {
            return false;
        }
        object = (CaptureEvent)object;
        // All three fields are compared by identity (==), not with equals.
        if (this.square != ((CaptureEvent)object).square) {
            return false;
        }
        if (this.piece != ((CaptureEvent)object).piece) {
            return false;
        }
        return this.promotionPiece == ((CaptureEvent)object).promotionPiece;
    }

    @Override
    public int hashCode() {
        int n = this.square.hashCode();
        int n2 = this.piece.hashCode();
        // promotionPiece may be null and then adds 0. square and piece are not null-checked, so
        // hashCode throws if either is null.
        int n3 = this.promotionPiece == null ? 0 : this.promotionPiece.hashCode();
        // For hashes 1, 2 and a null promotion piece: (1 × 31 + 2) × 31 + 0 = 1023.
        return (n * 31 + n2) * 31 + n3;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder( "CaptureEvent(square=");
        stringBuilder.append((Object)this.square);
        stringBuilder.append(", piece=");
        stringBuilder.append((Object)this.piece);
        stringBuilder.append(", promotionPiece=");
        stringBuilder.append((Object)this.promotionPiece);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
