/*
 * Value record for one piece moving from srcSquare to dstSquare, with an optional promotion piece.
 * Both squares are required. equals and hashCode cover all three fields.
 */
package app.board.animation;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.Square;

import checks.Preconditions;

public final class UnitMoveEvent {
    public final Square srcSquare;
    public final Square dstSquare;
    public final Piece promotionPiece;

    public UnitMoveEvent(Square srcSquare, Square dstSquare, Piece promotionPiece) {
        // The null checks here let hashCode dereference both squares without failing; only
        // promotionPiece may be null.
        Preconditions.checkParameterNotNull(srcSquare, "srcSquare");
        Preconditions.checkParameterNotNull(dstSquare, "dstSquare");
        this.srcSquare = srcSquare;
        this.dstSquare = dstSquare;
        this.promotionPiece = promotionPiece;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UnitMoveEvent)) {
            return false;
        }
        object = (UnitMoveEvent)object;
        // Fields are compared by identity (==), not with equals.
        if (this.srcSquare != ((UnitMoveEvent)object).srcSquare) {
            return false;
        }
        if (this.dstSquare != ((UnitMoveEvent)object).dstSquare) {
            return false;
        }
        return this.promotionPiece == ((UnitMoveEvent)object).promotionPiece;
    }

    @Override
    public int hashCode() {
        int n = this.srcSquare.hashCode();
        int n2 = this.dstSquare.hashCode();
        int n3 = this.promotionPiece == null ? 0 : this.promotionPiece.hashCode();
        // For square hashes 3 and 7 and no promotion: (3 × 31 + 7) × 31 + 0 = 3100.
        return (n * 31 + n2) * 31 + n3;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder( "UnitMoveEvent(srcSquare=");
        stringBuilder.append((Object)this.srcSquare);
        stringBuilder.append(", dstSquare=");
        stringBuilder.append((Object)this.dstSquare);
        stringBuilder.append(", promotionPiece=");
        stringBuilder.append((Object)this.promotionPiece);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
