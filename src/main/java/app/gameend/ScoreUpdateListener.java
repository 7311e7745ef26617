/*
 * Writes each animated value of a ValueAnimator into the title text in its toString form, which
 * for the integer animator in RatingSlideRunnable is the plain rating number.
 */
package app.gameend;

import android.animation.ValueAnimator;

import app.ui.binding.GameResultBinding;

public final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GameResultBinding binding;

    public ScoreUpdateListener(GameResultBinding gameResultBinding) {
        this.binding = gameResultBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.binding.titleText.setText(valueAnimator.getAnimatedValue().toString());
    }
}
