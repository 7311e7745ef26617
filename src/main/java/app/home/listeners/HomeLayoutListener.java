/*
 * Global layout listener that makes the home view model run requestLogin on every layout pass.
 */
package app.home.listeners;

import android.view.ViewTreeObserver;

import com.torsaren.application.play.home.HomeFragment;

public final class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HomeFragment homeFragment;

    public HomeLayoutListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onGlobalLayout() {
        HomeFragment this$0 = homeFragment;
        int ZERO = HomeFragment.ZERO;
        checks.Preconditions.h(this$0, "this$0");
        // This fires on every global layout of the tree, so the call can repeat many times.
        this$0.getViewModel().requestLogin();
    }
}
