/*
 * Runs the tactics view model's secondary action on each tap; FeedContentClickListener with a
 * non-zero kind handles the primary one.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.TacticsFragment;

public final class TacticsClickListener implements View.OnClickListener {
    public final TacticsFragment fragment;

    public TacticsClickListener(TacticsFragment tacticsFragment) {
        this.fragment = tacticsFragment;
    }

    @Override
    public final void onClick(View view) {
        TacticsFragment tacticsFragment = this.fragment;
        int classInit = TacticsFragment.DEFAULT_INDEX;
        checks.Preconditions.h(tacticsFragment, "this$0");
        // The view model decides what the secondary action does; the listener passes nothing but
        // the call.
        tacticsFragment.getTacticsViewModel().onSecondaryActionClicked();
    }
}
