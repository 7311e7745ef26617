package app.puzzles.ui;

import android.animation.ValueAnimator;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

/** Shows the animated progress of a time correction on the puzzles timer view. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PuzzlesFragment fragment;

    public ProgressUpdateListener(PuzzlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        fragment.binding.timerView.setProgress((Float) animator.getAnimatedValue());
    }
}
