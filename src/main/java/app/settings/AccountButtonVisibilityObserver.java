/*
 * Shows or hides the account button and its separator in the settings fragment binding from one
 * Boolean LiveData value, so the two rows always change together.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.Observer;
import app.ui.binding.SettingsFragmentBinding;

public final class AccountButtonVisibilityObserver implements Observer {
    public final SettingsFragmentBinding binding;

    public AccountButtonVisibilityObserver(SettingsFragmentBinding settingsFragmentBinding) {
        this.binding = settingsFragmentBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsFragmentBinding settingsFragmentBinding = this.binding;
        Boolean bool = (Boolean) obj;
        View view = settingsFragmentBinding.buttonAccount;
        checks.Preconditions.g(view, "viewBinding.buttonAccount");
        checks.Preconditions.g(bool, "it");
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout;
        // true gives VISIBLE.
        view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        View separator = settingsFragmentBinding.accountSeparator;
        checks.Preconditions.g(separator, "viewBinding.accountSeparator");
        // Same mapping as the button, written with the condition negated: false gives GONE and
        // true gives VISIBLE, so the separator and button stay in step.
        separator.setVisibility(!bool.booleanValue() ? View.GONE : View.VISIBLE);
    }
}
