/*
 * Builds the binding for one puzzle thumbnail row by looking up its three required child views. It
 * then preloads the tints that the adapter switches between for selection and solution state. If
 * any lookup fails, construction stops with an exception naming the missing view.
 */
package app.puzzles.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;

import app.puzzles.binding.PuzzleNavigationItemBinding;

public final class PuzzleNavigationViewHolder extends RecyclerView.ViewHolder {

    public final PuzzleNavigationItemBinding binding;

    public final ColorStateList borderTint;
    public final ColorStateList transparentTint;

    public final ColorStateList correctTint;
    public final ColorStateList incorrectTint;

    public PuzzleNavigationViewHolder(View itemView) {
        super(itemView);
        View viewthis = itemView;
        PuzzleNavigationItemBinding binding;
        // id always holds the view currently being looked up, so the exception at the end names
        // the first one that was not found.
        int id = R.id.board_view;
        BoardView miniBoard = ViewBindings.findChildViewById(viewthis, R.id.board_view);
        if (miniBoard != null) {
            id = R.id.board_view_wrapper;
            FrameLayout extraAnim = ViewBindings.findChildViewById(viewthis, R.id.board_view_wrapper);
            if (extraAnim != null) {
                id = R.id.solution_badge;
                ImageView dot = ViewBindings.findChildViewById(viewthis, R.id.solution_badge);
                if (dot != null) {
                    // The root is cast to LinearLayout, so the row layout's root must be one.
                    binding = new PuzzleNavigationItemBinding((LinearLayout) viewthis, miniBoard, extraAnim, dot);
                    // The mini board is disabled so it only displays, and it is clipped to its
                    // outline shape.
                    miniBoard.setEnabled(false);
                    miniBoard.setClipToOutline(true);
                    this.binding = binding;
                    // The four color lists are resolved once per holder rather than on every bind.
                    // transparentTint is used when the item is not selected.
                    borderTint = ContextCompat.getColorStateList(itemView.getContext(), R.color.settings_theme_icon_border_color);
                    transparentTint = ContextCompat.getColorStateList(itemView.getContext(), android.R.color.transparent);

                    correctTint = ContextCompat.getColorStateList(itemView.getContext(), R.color.puzzle_solved_correct_color);
                    incorrectTint = ContextCompat.getColorStateList(itemView.getContext(), R.color.puzzle_solved_incorrect_color);
                    return;
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

}
