/*
 * Shows captured pieces in a RecyclerView. onCreateViewHolder inflates a row and wraps it in a
 * CapturedPieceViewHolder, and onBindViewHolder fills that row from the CapturedPieceItem at its
 * position. Lists arrive through submitList and are diffed with CapturedPieceItem.DIFF_CALLBACK.
 * The piece tint is shared state: piecesTintList must be set before any row is bound.
 */
package app.play.callbacks;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardTheme;
import com.torsaren.sdk.board.Piece;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final class CapturedPiecesAdapter extends ListAdapter {
    /**
     * Tint applied to every piece image; it is set from outside, and binding throws while it is
     * still null.
     */
    public ColorStateList piecesTintList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CapturedPieceViewHolder holder2 = (CapturedPieceViewHolder) holder;
        Preconditions.checkNotNullParameter(holder2, "holder");
        Object item = super.getItem(i);
        Preconditions.checkNotNullExpressionValue(item, "getItem(position)");
        CapturedPieceItem capturedPieceItem = (CapturedPieceItem) item;
        ColorStateList tintList = this.piecesTintList;
        // Fails with an uninitialized-property error instead of drawing untinted pieces.
        if (tintList == null) {
            Preconditions.throwUninitializedPropertyAccessException("piecesTintList");
            throw null;
        }
        Piece piece = capturedPieceItem.piece;
        // A null piece hides the image, so a row can show just the advantage text.
        if (piece != null) {
            ImageView pieceView = (ImageView) holder2.binding.pieceImageView;
            pieceView.setImageResource(BoardTheme.DEFAULT.getPieceResId(piece));
            pieceView.setVisibility(View.VISIBLE);
            pieceView.setImageTintList(tintList);
        } else {
            ((ImageView) holder2.binding.pieceImageView).setVisibility(View.GONE);
        }
        // An advantage of 3 shows as "+3"; a null advantage hides the text view.
        if (capturedPieceItem.advantage != null) {
            ((TextView) holder2.binding.advantageTextView).setText(ChallengeViewHelpers.startBuilder("+").append(capturedPieceItem.advantage).toString());
            ((TextView) holder2.binding.advantageTextView).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder2.binding.advantageTextView).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.captured_pieces_item_view, viewGroup, false);
        Preconditions.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …item_view, parent, false)");
        return new CapturedPieceViewHolder(inflate);
    }

    public CapturedPiecesAdapter() {
        super(CapturedPieceItem.DIFF_CALLBACK);
    }
}
