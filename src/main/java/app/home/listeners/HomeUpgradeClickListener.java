/*
 * Click listener that calls openSubscribe on the home fragment's view model.
 */
package app.home.listeners;

import android.view.View;

import com.torsaren.application.play.home.HomeFragment;

public final class HomeUpgradeClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public HomeUpgradeClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment this$0 = homeFragment;
        int ZERO = HomeFragment.ZERO;
        checks.Preconditions.h(this$0, "this$0");
        // The clicked view is ignored, and every click makes this same view-model call.
        this$0.getViewModel().openSubscribe();
    }
}
