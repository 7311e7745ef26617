/*
 * Runs a Runnable once, the first time an update of the watched animation reports an animated
 * fraction at or past the target.
 */
package app.ui.support;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Listener that triggers when a Lottie animation reaches a given fraction.
 *
 */
public final class LottieFractionListener implements ValueAnimator.AnimatorUpdateListener {
	public final float fraction;
	public final LottieAnimationView animationView;
	public final Runnable onReached;

	public LottieFractionListener(float fraction, LottieAnimationView animationView, Runnable onReached) {
		this.fraction = fraction;
		this.animationView = animationView;
		this.onReached = onReached;
	}

	@Override public void onAnimationUpdate(ValueAnimator updatedAnimation) {
		if (updatedAnimation != null && updatedAnimation.getAnimatedFraction() >= fraction) {
			// The listener removes itself before it runs the callback, so later frames past the
			// fraction do not call it again.
			animationView.removeUpdateListener(this);
			onReached.run();
		}
	}
}
