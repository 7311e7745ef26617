/*
 * When run, sets the shared ready flag of an ExpandCollapseHelper to true. This is the same flag
 * that ExpandCollapseClickListener clears before starting its transition.
 */
package gameoptions;

import checks.Preconditions;

/**
 * Marks the expand/collapse helper as ready again.
 */
public final class EnableTransitionRunnable implements Runnable {
    public final ExpandCollapseHelper helper;

    public EnableTransitionRunnable(ExpandCollapseHelper expandCollapseHelper) {
        this.helper = expandCollapseHelper;
    }

    @Override
    public final void run() {
        ExpandCollapseHelper this$0 = this.helper;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        this$0.ready = true;
    }
}
