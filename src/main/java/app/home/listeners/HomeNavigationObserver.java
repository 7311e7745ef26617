/*
 * Observes NavDirections and navigates with them through NavigationUtils, together with the home
 * fragment and a list of two destination ids.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.home.HomeFragment;

import java.util.List;

import app.util2.ArrayUtils;
import app.billing.NavigationUtils;

public final class HomeNavigationObserver implements Observer {

    public final HomeFragment homeFragment;

    public HomeNavigationObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment this$0 = homeFragment;
        androidx.navigation.NavDirections directions = (androidx.navigation.NavDirections) o;
        // A new list holding the home and in-app message destination ids is built on every change
        // and passed with the directions to navigateFromDestinations.
        List destinations = ArrayUtils.listOf(new Integer[]{R.id.home_fragment, R.id.in_app_message_fragment});
        checks.Preconditions.g(directions, "it");
        NavigationUtils.navigateFromDestinations(this$0, destinations, directions);
    }
}
