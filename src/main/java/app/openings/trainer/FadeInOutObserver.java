/*
 * Briefly shows the board controls each time a Unit event arrives. The controls fade from
 * transparent to opaque over 300 ms, stay visible for 2000 ms, and then fade out over 300 ms.
 */
package app.openings.trainer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.lifecycle.Observer;

import app.ui.binding.BoardScreenBinding;

public final class FadeInOutObserver implements Observer {
    public final BoardScreenBinding binding;

    public FadeInOutObserver(BoardScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        BoardScreenBinding boardScreenBinding = this.binding;
        kotlin.Unit unit = (kotlin.Unit) obj;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(boardScreenBinding.controls, "alpha", new float[]{0.0f, 1.0f});
        fadeIn.setDuration(300);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(boardScreenBinding.controls, "alpha", new float[]{1.0f, 0.0f});
        fadeOut.setDuration(300);
        fadeOut.setStartDelay(2000);
        // With playSequentially, the fade-out's 2000 ms start delay counts from the end of the
        // fade-in, so one cycle lasts 2600 ms. A new event starts another animator set without
        // stopping one that is already running.
        animatorSet.playSequentially(new Animator[]{fadeIn, fadeOut});
        animatorSet.start();
    }
}
