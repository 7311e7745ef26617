/*
 * Runnable that, when run, passes the fragment and its layoutId to
 * NavigationUtils.setFragmentLayout.
 */
package gameoptions;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;
import app.billing.NavigationUtils;

public final /* synthetic */ class FragmentUpdateRunnable implements Runnable {
    public final /* synthetic */ GameOptionsFragment f$0;

    public /* synthetic */ FragmentUpdateRunnable(GameOptionsFragment gameOptionsFragment) {
        this.f$0 = gameOptionsFragment;
    }

    @Override
    public final void run() {
        GameOptionsFragment gameOptionsFragment = this.f$0;
        Preconditions.checkNotNullParameter(gameOptionsFragment, "this$0");
        // layoutId is read when run executes, not when the runnable is built, so a later change to
        // it is picked up.
        NavigationUtils.setFragmentLayout(gameOptionsFragment, gameOptionsFragment.layoutId);
    }
}
