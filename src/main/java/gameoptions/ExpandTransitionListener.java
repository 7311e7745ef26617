package gameoptions;

import checks.Preconditions;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Marks the expand/collapse helper as ready when the transition ends.
 */
public final class ExpandTransitionListener extends TransitionListenerAdapter {
    public final ExpandCollapseHelper helper;

    public ExpandTransitionListener(ExpandCollapseHelper expandCollapseHelper) {
        this.helper = expandCollapseHelper;
    }

    /**
     * Notification that the end of a transition has occurred.
     *
     * @param transition The transition that ended
     */
    @Override
    public void onTransitionEnd(Transition transition) {
        Preconditions.checkNotNullParameter(transition, "transition");
        // Re-enables the helper once the 150 ms transition ends. ExpandCollapseClickListener
        // cleared ready before starting that transition.
        this.helper.ready = true;
    }
}
