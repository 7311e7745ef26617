/*
 * Holds one row of a captured-pieces strip: an optional piece, an optional advantage number and a
 * position, with value equality over all three fields. The nested callback lets a ListAdapter diff
 * two lists of these items. Because equals covers every field, a row counts as changed when any of
 * piece, advantage or index differs.
 */
package app.play.callbacks;

import com.torsaren.sdk.board.Piece;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

import androidx.recyclerview.widget.DiffUtil;

public final class CapturedPieceItem {
    public final Piece piece;
    public final Integer advantage;
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CapturedPieceItem)) {
            return false;
        }
        CapturedPieceItem capturedPieceItem = (CapturedPieceItem) obj;
        // Piece is compared with != (by identity), so two nulls match.
        if (this.piece != capturedPieceItem.piece) {
            return false;
        }
        if (!Preconditions.areEqual(this.advantage, capturedPieceItem.advantage)) {
            return false;
        }
        return this.index == capturedPieceItem.index;
    }

    @Override
    public final int hashCode() {
        Piece piece = this.piece;
        // Folds the fields as ((piece*31 + 0) + advantage)*31 + index, using 0 for null. For
        // example, piece null, advantage 3 and index 2 give (0 + 3)*31 + 2 = 95.
        int hashCode = ((piece == null ? 0 : piece.hashCode()) * 31) + 0;
        Integer num = this.advantage;
        return this.index + ((hashCode + (num != null ? num.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder result = ChallengeViewHelpers.startBuilder("CapturedPiecesItem(piece=");
        result.append(this.piece)
                .append(", advantage=")
                .append(this.advantage)
                .append(", index=")
        ;
        return ChallengeViewHelpers.appendAndClose(result, this.index, ')');
    }

    public CapturedPieceItem(Piece piece2, Integer num, int i) {
        this.piece = piece2;
        this.advantage = num;
        this.index = i;
    }

    public static final class CapturedPieceCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            CapturedPieceItem oldItem = (CapturedPieceItem) obj;
            CapturedPieceItem newItem = (CapturedPieceItem) obj2;
            Preconditions.checkNotNullParameter(oldItem, "oldItem");
            Preconditions.checkNotNullParameter(newItem, "newItem");
            return true;
        }

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            CapturedPieceItem oldItem = (CapturedPieceItem) obj;
            CapturedPieceItem newItem = (CapturedPieceItem) obj2;
            Preconditions.checkNotNullParameter(oldItem, "oldItem");
            Preconditions.checkNotNullParameter(newItem, "newItem");
            return Preconditions.areEqual(oldItem, newItem);
        }
    }

    /**
     * A single stateless callback instance, passed to the adapter's constructor.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new CapturedPieceItem.CapturedPieceCallback();
}
