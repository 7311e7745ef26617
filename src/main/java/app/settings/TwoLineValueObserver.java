/*
 * Observer with two modes picked by kind. Kind 0 sets a String description on the
 * SettingsButtonTwoLine held in the subkey field of a CmacAesCipher target. Any other kind sets
 * the checked state of the pair-only-with-registered-users checkbox.
 */
package app.settings;

import com.torsaren.application.profile.settings.SettingsButtonTwoLine;
import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

import androidx.lifecycle.Observer;
import app.ui.binding.CmacAesCipher;
import app.ui.binding.SettingsFragmentBinding;

public final class TwoLineValueObserver implements Observer {
    /**
     * Decides the branch and the type target must have; a wrong combination fails with
     * ClassCastException on the first emission.
     */
    public final int kind;
    public final Object target;

    public TwoLineValueObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((SettingsButtonTwoLine) ((CmacAesCipher) this.target).subkey).setDescription((String) obj);
                return;
            default:
                SettingsFragmentBinding settingsFragmentBinding = (SettingsFragmentBinding) this.target;
                Boolean bool = (Boolean) obj;
                SettingsCheckboxTwoLine settingsCheckboxTwoLine = settingsFragmentBinding.checkboxPairOnlyWithRegisteredUsers;
                checks.Preconditions.g(bool, "it");
                // Writes the checked state only; whether the checkbox is enabled is handled by
                // TwoLineEnabledObserver.
                settingsCheckboxTwoLine.setChecked(bool.booleanValue());
                return;
        }
    }
}
