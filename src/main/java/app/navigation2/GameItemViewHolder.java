/*
 * Holds a GameItemBinding for a RecyclerView row and passes the binding's root, cast to
 * ConstraintLayout, to the holder as its item view.
 */
package app.navigation2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GameItemBinding;

public final class GameItemViewHolder extends RecyclerView.ViewHolder {

    public final GameItemBinding binding;

    public GameItemViewHolder(GameItemBinding binding) {
        super((ConstraintLayout)binding.rootView);
        this.binding = binding;
    }
}
