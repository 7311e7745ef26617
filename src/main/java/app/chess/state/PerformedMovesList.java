/*
 * Holds one batch of moves applied to a board, together with an undo flag and an optional PointF,
 * as an immutable value whose equality, hashing and toString cover all three fields.
 */
package app.chess.state;

import android.graphics.PointF;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.sdk.board.MoveInfo;

import java.util.List;

/**
 * Moves performed on the board, with an undo flag and an optional source point.
 */
public final class PerformedMovesList {
    public final List<MoveInfo> moves;
    public final boolean undo;
    public final PointF fromPoint;

    // Bits 2 and 4 of defaultsMask reset undo and fromPoint to their defaults
    public PerformedMovesList(List moves, boolean undo, PointF fromPoint, int defaultsMask) {
        checks.Preconditions.h(moves, "moves");
        // Mask 6 gives undo false and fromPoint null whatever was passed; mask 0 keeps both
        // arguments.
        boolean undo$val = (defaultsMask & 2) != 0 ? false : undo;
        fromPoint = (defaultsMask & 4) != 0 ? null : fromPoint;
        this.moves     = moves;
        this.undo      = undo$val;
        this.fromPoint = fromPoint;
    }


    @Override
    public boolean equals(Object object) {
        // Two instances are equal when moves, undo and fromPoint all match.
        if (this == object) {
            return true;
        }
        if (!(object instanceof PerformedMovesList)) {
            return false;
        }


        if (!checks.Preconditions.a(this.moves,
                ((PerformedMovesList) object).moves)) {
            return false;
        }

        if (this.undo != ((PerformedMovesList) object).undo) {
            return false;
        }

        return checks.Preconditions.a(this.fromPoint,
                ((PerformedMovesList) object).fromPoint);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with factor 31. For example, a list hash of 1, undo true
        // and a null fromPoint give (31 + 1) * 31 = 992.
        int listHash = ((31 * this.moves.hashCode()) +
                            (this.undo ? 1 : 0)) * 31;
        return listHash +
                (this.fromPoint == null ? 0
                        : this.fromPoint.hashCode());
    }

    @Override
    public java.lang.String toString() {
        StringBuilder st = ChallengeViewHelpers
                .startBuilder("PerformedMovesList(moves=");
        st.append(this.moves);
        st.append(", undo=");
        st.append(this.undo);
        st.append(", fromPoint=");
        st.append(this.fromPoint);
        st.append(')');
        return st.toString();
    }
}
