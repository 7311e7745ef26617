/*
 * Sets the puzzles screen title from an observed String, reading the fragment's binding on each
 * emission.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class PuzzleTitleObserver implements Observer {
    public final PuzzlesFragment fragment;

    public PuzzleTitleObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        String str = (String) obj;
        FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
        if (fragmentPuzzlesBinding != null) {
            fragmentPuzzlesBinding.titleTextView.setText(str);
        } else {
            // A missing binding makes the call end in an exception rather than silently dropping
            // the title.
            Preconditions.q("viewBinding");
            throw null;
        }
    }
}
