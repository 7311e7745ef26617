/*
 * Listens to the time-correction animation, and when it ends tells the puzzles view model it is
 * ready to show the next puzzle. The start, repeat and cancel callbacks only pass the animator to
 * Preconditions.h.
 */
package app.puzzles.ui;

import android.animation.Animator;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import checks.Preconditions;

public final class PuzzleAnimationListener implements Animator.AnimatorListener {
    public final PuzzlesFragment fragment;

    public PuzzleAnimationListener(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.h(animator, "animator");
        PuzzlesFragment puzzlesFragment = this.fragment;
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still moves
        // play on to the next puzzle.
        puzzlesFragment.getViewModel().onPuzzlesFragmentReadyToShowNextPuzzle();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.h(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.h(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.h(animator, "animator");
    }
}
