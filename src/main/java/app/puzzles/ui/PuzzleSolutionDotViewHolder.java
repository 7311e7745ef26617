package app.puzzles.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PuzzleSolutionDotViewHolder extends RecyclerView.ViewHolder {

    public final com.google.android.gms.internal.ads.s binding;

    public PuzzleSolutionDotViewHolder(View itemView) {
        super(itemView);
        // The root view must be an ImageView, or this cast throws.
        binding = new com.google.android.gms.internal.ads.s((ImageView) itemView, 3);
    }

}
