/*
 * Interpolator that holds 0 before a chosen window of an animation's progress, rises linearly
 * across the window and holds 1 after it.
 */
package app.animation;

import android.animation.TimeInterpolator;

import kotlin.ranges.RangesKt;

public final class ClampedInterpolator implements TimeInterpolator {
    public final float endValue;
    public final float startValue;

    public ClampedInterpolator(float f, float f2) {
        this.startValue = f;
        this.endValue = f2;
    }

    // Maps the [startValue, endValue] part of the animation onto [0, 1].
    public float getInterpolation(float f) {
        // For a window of 0.33 to 0.66, an input of 0.5 gives 0.17 / 0.33, about 0.52, and an
        // input of 0.1 gives a negative value that is clamped to 0.
        return RangesKt.coerceIn((f - this.startValue) / (this.endValue - this.startValue), 0.0f, 1.0f);
    }
}
