/*
 * Observer with two modes picked by kind. Kind 0 writes a String as the description of the account
 * button in the settings fragment binding. Any other kind writes a Boolean into the
 * pairSettingValue checkbox of the game binding.
 */
package app.settings;

import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

import androidx.lifecycle.Observer;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SettingsGameBinding;

public final class PairSettingValueObserver implements Observer {
    /**
     * Must agree with the type of target: SettingsFragmentBinding for 0 and SettingsGameBinding
     * otherwise, or the cast fails on the first emission.
     */
    public final int kind;
    public final Object target;

    public PairSettingValueObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((SettingsFragmentBinding) this.target).buttonAccount.setDescription((String) obj);
                return;
            default:
                SettingsGameBinding settingsGameBinding = (SettingsGameBinding) this.target;
                Boolean bool = (Boolean) obj;
                SettingsCheckboxTwoLine settingsCheckboxTwoLine = (SettingsCheckboxTwoLine) settingsGameBinding.pairSettingValue;
                checks.Preconditions.g(bool, "it");
                // The Boolean is unboxed here and passed straight to setChecked, with no shared
                // helper in between.
                settingsCheckboxTwoLine.setChecked(bool.booleanValue());
                return;
        }
    }
}
