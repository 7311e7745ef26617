/*
 * Runnable meant to run when an animation ends: it puts a view back at zero horizontal
 * translation, applies a stored visibility and then runs an optional follow-up action.
 */
package app.animation;

import android.view.View;

import checks.Preconditions;

public final class ResetTranslationXRunnable implements Runnable {
    public final Runnable endAction;
    public final View view;
    public final int visibility;

    public ResetTranslationXRunnable(View view, int i, Runnable runnable) {
        this.view = view;
        this.visibility = i;
        this.endAction = runnable;
    }

    public final void run() {
        View target = this.view;
        int i = this.visibility;
        Runnable runnable = this.endAction;
        Preconditions.checkParameterNotNull(target, "$view");
        target.setTranslationX(0.0f);
        // The visibility is applied after the translation reset and before endAction, and a null
        // endAction is simply skipped.
        target.setVisibility(i);
        if (runnable != null) {
            runnable.run();
        }
    }
}
