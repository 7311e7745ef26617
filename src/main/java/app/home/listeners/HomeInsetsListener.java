/*
 * Window-insets listener that passes the top system inset from each insets dispatch to the home
 * fragment's view model through postSnackbarCode.
 */
package app.home.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.torsaren.application.play.home.HomeFragment;
import com.torsaren.application.play.home.HomeViewModel;

import app.billing.NavigationUtils;

public final class HomeInsetsListener implements View.OnApplyWindowInsetsListener {

    public final HomeFragment homeFragment;

    public HomeInsetsListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        HomeFragment this$0 = homeFragment;
        int ZERO = HomeFragment.ZERO;
        checks.Preconditions.h(this$0, "this$0");
        HomeViewModel model = this$0.getViewModel();
        checks.Preconditions.g(insets, "insets");
        // The top system inset is posted to the view model, which hands it to the avatar margin.
        model.postSnackbarCode(NavigationUtils.topInset(insets));
        // The insets are returned as received, not consumed, so they continue on to the view's
        // children.
        return insets;
    }
}
