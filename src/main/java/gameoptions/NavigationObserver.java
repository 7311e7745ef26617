/*
 * Navigates the fragment to each observed NavDirections through NavigationUtils, passing the
 * fragment's layoutId along.
 */
package gameoptions;

import androidx.lifecycle.Observer;

import app.billing.NavigationUtils;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;

public final class NavigationObserver implements Observer {
    public final GameOptionsFragment fragment;

    public NavigationObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        GameOptionsFragment gameOptionsFragment = this.fragment;
        androidx.navigation.NavDirections directions = (androidx.navigation.NavDirections) object;
        // The layout id is read from the fragment at each change rather than stored here.
        int n = gameOptionsFragment.layoutId;
        // A null direction fails here, before any navigation is attempted.
        Preconditions.checkNotNullExpressionValue(directions, "it");
        NavigationUtils.navigate(gameOptionsFragment, n, directions);
    }
}
