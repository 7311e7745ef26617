/*
 * Runs each NavDirections value emitted by a LiveData stream from the main settings fragment,
 * passing that fragment's destination id with it.
 */
package app.settings;

import com.torsaren.application.profile.settings.SettingsFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import app.billing.NavigationUtils;

public final class NavigationObserver implements Observer {
    public final SettingsFragment fragment;

    public NavigationObserver(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsFragment settingsFragment = this.fragment;
        NavDirections navActionDirections = (NavDirections) obj;
        // The settings fragment's id plays the same role here that the account fragment's id plays
        // in the kind 0 branch of AccountVisibilityObserver.
        int layoutId = com.torsaren.application.R.id.settings_fragment;
        checks.Preconditions.g(navActionDirections, "it");
        NavigationUtils.navigate(settingsFragment, layoutId, navActionDirections);
    }
}
