/*
 * Each tap asks the puzzles view model to restart the puzzle through onPuzzleRestartClicked. The
 * view model is looked up at tap time rather than stored.
 */
package app.puzzles.ui;

import android.view.View;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import checks.Preconditions;

public final class PuzzleNextClickListener implements View.OnClickListener {
    public final PuzzlesFragment fragment;

    public PuzzleNextClickListener(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onClick(View view) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        Preconditions.h(puzzlesFragment, "this$0");
        puzzlesFragment.getViewModel().onPuzzleRestartClicked();
    }
}
