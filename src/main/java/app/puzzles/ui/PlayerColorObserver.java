/*
 * Shows which side the player has by setting the icon and caption on the puzzles screen from an
 * observed PieceColor. Only WHITE selects the white drawable and string. Every other value,
 * including null, falls through to the black pair.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.sdk.board.PieceColor;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class PlayerColorObserver implements Observer {
    public final PuzzlesFragment fragment;

    public PlayerColorObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        if (((PieceColor) obj) == PieceColor.WHITE) {
            FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
            if (fragmentPuzzlesBinding != null) {
                fragmentPuzzlesBinding.playerColorIcon.setImageResource(R.drawable.icon_color_white);
                fragmentPuzzlesBinding.playerColorTextView.setText(R.string.puzzles_playing_as_white);
                return;
            }
            Preconditions.q("viewBinding");
            throw null;
        }
        // Reached for BLACK and for any other value that is not WHITE. A null color also ends up
        // here, because casting null succeeds and the comparison is false.
        FragmentPuzzlesBinding fragmentPuzzlesBinding2 = puzzlesFragment.binding;
        if (fragmentPuzzlesBinding2 != null) {
            fragmentPuzzlesBinding2.playerColorIcon.setImageResource(R.drawable.icon_color_black);
            fragmentPuzzlesBinding2.playerColorTextView.setText(R.string.puzzles_playing_as_black);
            return;
        }
        Preconditions.q("viewBinding");
        throw null;
    }
}
