/*
 * Wraps a row whose root view is itself the dot ImageView; the cast in the constructor fails if
 * the inflated root is anything else.
 */
package app.puzzles.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PuzzleSolutionDotViewHolder extends RecyclerView.ViewHolder {

    public final ImageView binding;

    public PuzzleSolutionDotViewHolder(View itemView) {
        super(itemView);
        binding = (ImageView) itemView;
    }

}
