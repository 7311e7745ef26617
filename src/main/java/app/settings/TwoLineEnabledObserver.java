/*
 * Observer with two modes picked by kind. Kind 0 sets a String description on the
 * SettingsButtonTwoLine held in the iv field of a CmacAesCipher target. Any other kind enables or
 * disables the pair-only-with-registered-users checkbox of the settings fragment binding.
 */
package app.settings;

import com.torsaren.application.profile.settings.SettingsButtonTwoLine;
import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

import androidx.lifecycle.Observer;
import app.ui.binding.CmacAesCipher;
import app.ui.binding.SettingsFragmentBinding;

public final class TwoLineEnabledObserver implements Observer {
    /**
     * Selects both the branch and the required type of target; a mismatch throws
     * ClassCastException when the first value arrives.
     */
    public final int kind;
    public final Object target;

    public TwoLineEnabledObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((SettingsButtonTwoLine) ((CmacAesCipher) this.target).iv).setDescription((String) obj);
                return;
            default:
                SettingsFragmentBinding settingsFragmentBinding = (SettingsFragmentBinding) this.target;
                Boolean bool = (Boolean) obj;
                SettingsCheckboxTwoLine settingsCheckboxTwoLine = settingsFragmentBinding.checkboxPairOnlyWithRegisteredUsers;
                checks.Preconditions.g(bool, "it");
                // Only whether the row accepts input changes here; its checked state is left as it
                // is and is set separately by TwoLineValueObserver.
                settingsCheckboxTwoLine.setEnabled(bool.booleanValue());
                return;
        }
    }
}
