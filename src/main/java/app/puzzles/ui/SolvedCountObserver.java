/*
 * Shows an observed Integer as the solved-puzzle count on the puzzles screen, reading the binding
 * on each emission.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class SolvedCountObserver implements Observer {
    public final PuzzlesFragment fragment;

    public SolvedCountObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        Integer num = (Integer) obj;
        FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
        if (fragmentPuzzlesBinding != null) {
            // String.valueOf prints the count in decimal, so 7 shows as "7".
            fragmentPuzzlesBinding.solvedCountTextView.setText(String.valueOf(num));
        } else {
            Preconditions.q("viewBinding");
            throw null;
        }
    }
}
