package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.ui.binding.FragmentPuzzlesBinding;

import o3.c_2;

/**
 * Shows the solved-puzzle count.
 */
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
            // A null Integer is shown as the text "null". A missing binding throws instead.
            fragmentPuzzlesBinding.solvedCountTextView.setText(String.valueOf(num));
        } else {
            c_2.q("viewBinding");
            throw null;
        }
    }
}
