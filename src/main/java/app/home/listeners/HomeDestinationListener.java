/*
 * Passes each navigation destination change from the NavController to the home fragment's view
 * model, as the new destination's id only.
 */
package app.home.listeners;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.torsaren.application.play.home.HomeFragment;

public final class HomeDestinationListener implements NavController.OnDestinationChangedListener {

    public final HomeFragment homeFragment;

    public HomeDestinationListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        HomeFragment this$0 = homeFragment;
        int ZERO = HomeFragment.ZERO;
        checks.Preconditions.h(this$0, "this$0");
        checks.Preconditions.h(destination, "destination");
        // Only the integer id reaches the view model, so the controller and any arguments in the
        // bundle are not used here.
        this$0.getViewModel().onDestinationChanged(destination.getId());
    }
}
