/*
 * Runs a puzzle-screen action on tap, picked by kind: 0 completes the move-choice screen's current
 * item, any other value triggers the tactics screen's primary action.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.TacticsFragment;

public final class FeedContentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object v;

    /**
     * The fragment must be a ChooseTheMoveFragment for kind 0 and a TacticsFragment otherwise, or
     * the click throws ClassCastException.
     */
    public FeedContentClickListener(FeedContentBaseFragment feedContentBaseFragment, int kind) {
        this.kind = kind;
        this.v = feedContentBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ChooseTheMoveFragment chooseTheMoveFragment = (ChooseTheMoveFragment) this.v;
            int classInit = ChooseTheMoveFragment.DEFAULT_INDEX;
            checks.Preconditions.h(chooseTheMoveFragment, "this$0");
            // completeCurrentItem receives false; the view model decides what that flag means.
            chooseTheMoveFragment.getViewModel().completeCurrentItem(false);
        } else {
            TacticsFragment tacticsFragment = (TacticsFragment) this.v;
            int classInit = TacticsFragment.DEFAULT_INDEX;
            checks.Preconditions.h(tacticsFragment, "this$0");
            tacticsFragment.getTacticsViewModel().onPrimaryActionClicked();
        }
    }
}
