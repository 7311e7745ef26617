package gameoptions;

import checks.Preconditions;

import transitions.ViewTransition;
import transitions.ViewTransitionListenerAdapter;

/**
 * Marks the expand/collapse helper as ready when the transition ends.
 */
public final class ExpandTransitionListener extends ViewTransitionListenerAdapter {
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
    public void onTransitionEnd(ViewTransition transition) {
        Preconditions.checkNotNullParameter(transition, "transition");
        // Re-enables the helper once the 150 ms transition ends. ExpandCollapseClickListener
        // cleared ready before starting that transition.
        this.helper.ready = true;
    }
}
