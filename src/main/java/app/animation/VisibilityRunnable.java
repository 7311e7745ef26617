/*
 * Runnable that applies a stored visibility to a view, but only when the alpha value captured at
 * construction is exactly zero.
 */
package app.animation;

import android.view.View;

import checks.Preconditions;

public final class VisibilityRunnable implements Runnable {
    public final float alpha;
    public final View view;
    public final int visibility;

    public VisibilityRunnable(float f, View view, int i) {
        this.alpha = f;
        this.view = view;
        this.visibility = i;
    }

    public final void run() {
        float f = this.alpha;
        View target = this.view;
        int i = this.visibility;
        Preconditions.checkParameterNotNull(target, "$view");
        // Visibility is only applied once the alpha has reached zero.
        if (((f > 0.0f ? 1 : (f == 0.0f ? 0 : -1)) == 0 ? 1 : 0) != 0) {
            target.setVisibility(i);
        }
    }
}
