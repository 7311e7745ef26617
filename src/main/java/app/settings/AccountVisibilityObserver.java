/*
 * One Observer class serves two unrelated LiveData streams. The constructor's kind argument fixes
 * which branch onChanged runs, and that choice also decides how the untyped target and each
 * emitted value are cast.
 */
package app.settings;

import android.view.View;

import com.torsaren.application.profile.settings.SettingsAccountFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import app.billing.NavigationUtils;
import app.ui.binding.SettingsFragmentBinding;

/**
 * Kind 0 treats the value as navigation directions and runs them from the account fragment,
 * passing its destination id. Other kinds expect a Boolean that shows or hides two views together.
 */
public final class AccountVisibilityObserver implements Observer {
    /**
     * Picks the branch in onChanged and must match the real type of target; a mismatch fails with
     * ClassCastException on the first emission, not at construction.
     */
    public final int kind;
    /**
     * The account fragment when kind is 0, the settings fragment binding for any other kind.
     */
    public final Object target;

    public AccountVisibilityObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SettingsAccountFragment settingsAccountFragment = (SettingsAccountFragment) this.target;
                NavDirections navActionDirections = (NavDirections) obj;
                // The account screen's destination id is handed to NavigationUtils.navigate
                // together with the fragment and the emitted directions.
                int layoutId = com.torsaren.application.R.id.settings_account_fragment;
                checks.Preconditions.g(navActionDirections, "it");
                NavigationUtils.navigate(settingsAccountFragment, layoutId, navActionDirections);
                return;
            default:
                SettingsFragmentBinding settingsFragmentBinding = (SettingsFragmentBinding) this.target;
                Boolean bool = (Boolean) obj;
                View view = settingsFragmentBinding.checkboxPairOnlyWithRegisteredUsers;
                checks.Preconditions.g(view, "viewBinding.checkboxPairOnlyWithRegisteredUsers");
                checks.Preconditions.g(bool, "it");
                // The checkbox and the online-game label share one flag: true shows both, false
                // removes both from the layout with GONE.
                view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                View label = settingsFragmentBinding.labelOnlineGame;
                checks.Preconditions.g(label, "viewBinding.labelOnlineGame");
                label.setVisibility(!bool.booleanValue() ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
