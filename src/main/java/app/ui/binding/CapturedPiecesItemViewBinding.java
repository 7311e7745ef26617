/*
 * Holds the three views of a captured-pieces item, a root frame with an advantage text and a piece
 * image, as public final fields that the constructor sets once.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of res/layout/captured_pieces_item_view.xml. */
public final class CapturedPiecesItemViewBinding {
    public final FrameLayout root;
    public final TextView advantageTextView;
    public final ImageView pieceImageView;

    public CapturedPiecesItemViewBinding(FrameLayout root, TextView advantageTextView, ImageView pieceImageView) {
        this.root = root;
        this.advantageTextView = advantageTextView;
        this.pieceImageView = pieceImageView;
    }
}
