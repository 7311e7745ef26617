package app.puzzles.ui;

import android.view.View;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import o3.c_2;

/**
 * Forwards hint button clicks to the puzzles view model.
 */
public final class PuzzleHintClickListener implements View.OnClickListener {
    public final PuzzlesFragment fragment;

    public PuzzleHintClickListener(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onClick(View view) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        int defaultIndex = PuzzlesFragment.defaultIndex;
        c_2.h(puzzlesFragment, "this$0");
        // Each click is forwarded as it comes, so repeated taps reach the view model more than
        // once.
        puzzlesFragment.getViewModel().onHintClicked();
    }
}
