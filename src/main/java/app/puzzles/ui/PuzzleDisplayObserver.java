/*
 * Writes an observed value to the puzzles screen, chosen by type. Type 0 treats it as a String for
 * the subtitle, and any other type as a Float progress for the timer view. Both branches read the
 * fragment's binding at call time and end in an exception if it is null, so values must arrive
 * only while the view exists.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzleTimerView;
import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class PuzzleDisplayObserver implements Observer {
    public final PuzzlesFragment fragment;
    // Selects which value this observer displays
    public final int type;

    public PuzzleDisplayObserver(PuzzlesFragment puzzlesFragment, int type) {
        this.type = type;
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PuzzlesFragment puzzlesFragment = this.fragment;
                // The cast comes before the binding check, so a value of the wrong type fails with
                // a ClassCastException even when a binding exists.
                String str = (String) obj;
                FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
                if (fragmentPuzzlesBinding == null) {
                    Preconditions.q("viewBinding");
                    throw null;
                }
                fragmentPuzzlesBinding.subtitleTextView.setText(str);
                return;
            default:
                PuzzlesFragment puzzlesFragment2 = this.fragment;
                Float progress = (Float) obj;
                FragmentPuzzlesBinding fragmentPuzzlesBinding2 = puzzlesFragment2.binding;
                if (fragmentPuzzlesBinding2 == null) {
                    Preconditions.q("viewBinding");
                    throw null;
                }
                PuzzleTimerView puzzleTimerView = fragmentPuzzlesBinding2.timerView;
                Preconditions.g(progress, "it");
                // The Float goes straight to the timer view; its range and scaling are left to
                // PuzzleTimerView.setProgress.
                puzzleTimerView.setProgress(progress);
                return;
        }
    }
}
