/*
 * Wraps an inflated captured-pieces row and looks up its advantage text and piece image once, at
 * construction. The adapter then reaches both views through the binding without further lookups.
 */
package app.play.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;

import app.ui.binding.CapturedPiecesItemViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CapturedPieceViewHolder extends RecyclerView.ViewHolder {
    public final CapturedPiecesItemViewBinding binding;

    public CapturedPieceViewHolder(View view) {
        super(view);
        // i holds the ID currently being looked up, so the exception names the first view that is
        // missing; the advantage text is checked before the piece image.
        int i = R.id.advantage_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.advantage_text_view);
        if (textView != null) {
            i = R.id.piece_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.piece_image_view);
            if (imageView != null) {
                // The row's root view must be a FrameLayout, or this cast throws.
                this.binding = new CapturedPiecesItemViewBinding((FrameLayout) view, textView, imageView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }
}
