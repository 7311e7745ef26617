package app.puzzles.ui;

import android.animation.ValueAnimator;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

/** Shows the animated time left of a time correction on the puzzles timer text. */
public final class TimeLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PuzzlesFragment fragment;

    public TimeLeftUpdateListener(PuzzlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        fragment.updateTimerText((long) (float) (Float) animator.getAnimatedValue());
    }
}
