/*
 * Click listener that also calls openProfileOrSignIn on the home fragment's view model.
 */
package app.home.listeners;

import android.view.View;

import com.torsaren.application.play.home.HomeFragment;

public final class HomeSecondaryClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public HomeSecondaryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment this$0 = homeFragment;
        int ZERO = HomeFragment.ZERO;
        checks.Preconditions.h(this$0, "this$0");
        // The clicked view is ignored, so both listeners behave the same on every click.
        this$0.getViewModel().openProfileOrSignIn();
    }
}
