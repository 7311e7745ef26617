/*
 * Transition set that, over 600 ms, fades out disappearing views, then animates bounds changes,
 * then fades in appearing views, each in its own third of the run.
 */
package app.animation;

import androidx.transition.Transition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class FadeTransitionSet extends TransitionSet {
    public final Transition earlyFade;
    public final Transition lateFade;

    public FadeTransitionSet() {
        // Ordering 0 starts all three transitions together, and the ClampedInterpolator windows
        // split the shared 600 ms into about 0–200, 200–400 and 400–600 ms.
        setOrdering(0);
        setDuration(600L);
        Fade firstFade = new Fade(2);
        firstFade.setInterpolator(new ClampedInterpolator(0.0f, 0.33f));
        this.earlyFade = firstFade;
        addTransition(firstFade);
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new ClampedInterpolator(0.33f, 0.66f));
        addTransition(bounds);
        Fade lastFade = new Fade(1);
        lastFade.setInterpolator(new ClampedInterpolator(0.66f, 1.0f));
        this.lateFade = lastFade;
        addTransition(lastFade);
    }
}
