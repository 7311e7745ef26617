/*
 * Shows or hides the upgrade-account button and its separator from one Boolean LiveData value, so
 * the two always change together.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.Observer;
import app.ui.binding.SettingsFragmentBinding;

public final class UpgradeAccountVisibilityObserver implements Observer {
    public final SettingsFragmentBinding binding;

    public UpgradeAccountVisibilityObserver(SettingsFragmentBinding settingsFragmentBinding) {
        this.binding = settingsFragmentBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsFragmentBinding settingsFragmentBinding = this.binding;
        Boolean bool = (Boolean) obj;
        View view = settingsFragmentBinding.upgradeAccountSeparator;
        checks.Preconditions.g(view, "viewBinding.upgradeAccountSeparator");
        checks.Preconditions.g(bool, "it");
        // true gives VISIBLE and false gives GONE, so a hidden separator also frees its space in
        // the layout.
        view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        View button = settingsFragmentBinding.buttonUpgradeAccount;
        checks.Preconditions.g(button, "viewBinding.buttonUpgradeAccount");
        // The negated condition gives the same mapping as the separator, keeping the button and
        // separator in step.
        button.setVisibility(!bool.booleanValue() ? View.GONE : View.VISIBLE);
    }
}
