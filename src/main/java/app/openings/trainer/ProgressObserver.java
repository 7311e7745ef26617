/*
 * Updates the openings trainer progress bar from a Pair holding a progress number and an animate
 * flag. The bar value is either set directly or animated from its current value over 300 ms. Two
 * highlight circles are also toggled: the middle one at progress 0.5 or more, and the end one only
 * at exactly 1.0. Flags stored on the bar remember each highlight's last state, so a highlight is
 * re-animated only when its state changes.
 */
package app.openings.trainer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.openings.OpeningsTrainerProgressBar;

import kotlin.Pair;

import app.ui.binding.BoardScreenBinding;

public final class ProgressObserver implements Observer {
    public final BoardScreenBinding binding;

    public ProgressObserver(BoardScreenBinding boardScreenBinding) {
        this.binding = boardScreenBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        BoardScreenBinding boardScreenBinding = this.binding;
        Pair pair = (Pair) obj;
        // Any Number is accepted and read as a float, and the 0.5 and 1.0 thresholds below treat
        // it as a value on a 0 to 1 scale.
        float progress = ((Number) pair.getFirst()).floatValue();
        boolean animate = ((Boolean) pair.getSecond()).booleanValue();
        OpeningsTrainerProgressBar openingsTrainerProgressBar = boardScreenBinding.progressBar;
        boolean reachedEnd = true;
        if (!animate) {
            openingsTrainerProgressBar.viewBinding.progressBar.setProgress(progress);
        } else {
            // Animates from the bar's current progress to the new value with an accelerating
            // curve, for example from 0.25 to 0.5 over 300 ms. ProgressAnimatorListener is
            // attached to receive each animation update.
            ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{openingsTrainerProgressBar.viewBinding.progressBar.getProgress(), progress});
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ProgressAnimatorListener(openingsTrainerProgressBar));
            animator.start();
        }
        // reachedEnd starts true and is cleared unless progress equals 1.0f exactly. So 0.999f
        // keeps the end highlight off, while 0.5f already turns the middle highlight on.
        boolean pastMiddle = progress >= 0.5f;
        if (progress != 1.0f) {
            reachedEnd = false;
        }
        // Comparing with the stored flag skips redundant visibility animations. For example, two
        // updates of 0.7 in a row animate the middle highlight only on the first one.
        if (pastMiddle != openingsTrainerProgressBar.visibilityMiddleCircleHighlight) {
            openingsTrainerProgressBar.visibilityMiddleCircleHighlight = pastMiddle;
            View view = openingsTrainerProgressBar.viewBinding.centerCircleHighlight;
            checks.Preconditions.g(view, "viewBinding.centerCircleHighlight");
            openingsTrainerProgressBar.animateViewVisibility(view, pastMiddle, animate);
        }
        if (reachedEnd != openingsTrainerProgressBar.visibilityEndCircleHighlight) {
            openingsTrainerProgressBar.visibilityEndCircleHighlight = reachedEnd;
            View view2 = openingsTrainerProgressBar.viewBinding.endCircleHighlight;
            checks.Preconditions.g(view2, "viewBinding.endCircleHighlight");
            openingsTrainerProgressBar.animateViewVisibility(view2, reachedEnd, animate);
        }
    }
}
