package u1;

import android.view.ViewGroup;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** androidx.transition.TransitionManager under the short name its caller uses. */
public final class k_2 {
    private k_2() {
    }

    /** Animates the changes made to sceneRoot in this frame with transition. */
    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
