/*
 * Pairs a MoveInfo with an undo flag and an optional start point. getMovedPiece tells which piece
 * the moving piece should turn into when a promotion is played or undone. equals and hashCode
 * cover all three fields.
 */
package app.board.animation;

import app.challenges.ChallengeViewHelpers;

import android.graphics.PointF;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;

import checks.Preconditions;

public final class MoveInfoEvent {
    public final MoveInfo info;
    public final boolean undo;
    /**
     * May be null; it is then hashed as 0 and compared with null-aware equality.
     */
    public final PointF fromPoint;

    public MoveInfoEvent(MoveInfo moveInfo, boolean undo, PointF pointF) {
        Preconditions.checkParameterNotNull(moveInfo, "info");
        this.info = moveInfo;
        this.undo = undo;
        this.fromPoint = pointF;
    }

    /**
     * Returns null when the move has no promotion, so no piece change is reported. When playing
     * forward it returns the promotion piece itself.
     */
    public final Piece getMovedPiece() {
        if (this.info.promotionPiece == null) {
            return null;
        }
        if (!this.undo) {
            return this.info.promotionPiece;
        }
        // Undoing a promotion turns the piece back into a pawn of the same colour.
        Piece piece = this.info.promotionPiece.color == PieceColor.WHITE ? Piece.WHITE_PAWN : Piece.BLACK_PAWN;
        return piece;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MoveInfoEvent)) {
            return false;
        }
        object = (MoveInfoEvent)object;
        if (!Preconditions.areEqual(this.info, ((MoveInfoEvent)object).info)) {
            return false;
        }
        if (this.undo != ((MoveInfoEvent)object).undo) {
            return false;
        }
        return Preconditions.areEqual(this.fromPoint, ((MoveInfoEvent)object).fromPoint);
    }

    @Override
    public int hashCode() {
        int n = this.info.hashCode();
        int n2 = this.undo ? 1 : 0;
        // With an info hash of 5, undo true and a null point: (5 × 31 + 1) × 31 + 0 = 4836.
        n = (n * 31 + n2) * 31;
        PointF pointF = this.fromPoint;
        n2 = pointF == null ? 0 : pointF.hashCode();
        return n + n2;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder( "MoveInfoEvent(info=");
        stringBuilder.append((Object)this.info);
        stringBuilder.append(", undo=");
        stringBuilder.append(this.undo);
        stringBuilder.append(", fromPoint=");
        stringBuilder.append((Object)this.fromPoint);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
