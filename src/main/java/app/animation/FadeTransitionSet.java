package app.animation;

import transition.BaseTransition;
import transition.BoundsTransition;
import transition.FadeTransition;
import transition.TransitionGroup;

public final class FadeTransitionSet extends TransitionGroup {
    public final BaseTransition earlyFade;
    public final BaseTransition lateFade;

    public FadeTransitionSet() {
        // Each child's interpolator confines its change to one third of its progress: first fade,
        // then bounds, then last fade. Over 600 ms, each third is about 200 ms.
        setOrdering(0);
        setDuration(600L);
        FadeTransition firstFade = new FadeTransition(2);
        firstFade.interpolator = new ClampedInterpolator(0.0f, 0.33f);
        this.earlyFade = firstFade;
        addTransition(firstFade);
        BoundsTransition bounds = new BoundsTransition();
        bounds.interpolator = new ClampedInterpolator(0.33f, 0.66f);
        addTransition(bounds);
        FadeTransition lastFade = new FadeTransition(1);
        lastFade.interpolator = new ClampedInterpolator(0.66f, 1.0f);
        this.lateFade = lastFade;
        addTransition(lastFade);
    }
}
