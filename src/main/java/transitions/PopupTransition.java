/*
 * Fades a view in or out with its property animator. The static method takes the instance and a
 * mask, and bit 4 of the mask replaces the passed duration with 200 ms.
 */
package transitions;

import android.view.View;

/** Fades a popup in or out; mask bit 4 stands for the default duration. */
public final class PopupTransition {
    public static final PopupTransition INSTANCE = new PopupTransition();

    public static void animateVisibility(PopupTransition transition, View view, boolean visible, long duration, int mask) {
        if ((mask & 4) != 0) {
            duration = 200L;
        }
        // Cancelling first stops a running fade; a canceled animation does not run its end action,
        // so an earlier fade-out cannot hide a view that is now being shown.
        view.animate().cancel();
        if (visible) {
            // The view becomes visible before the fade-in so the alpha change can be seen; when
            // hiding, GONE is set only after the fade ends.
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }
}
