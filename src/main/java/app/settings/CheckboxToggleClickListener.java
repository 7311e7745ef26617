/*
 * Makes a click anywhere on the two-line checkbox row flip its inner switch, so the whole row acts
 * as the toggle.
 */
package app.settings;

import android.view.View;

import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CheckboxToggleClickListener implements View.OnClickListener {
    public final SettingsCheckboxTwoLine checkbox;

    public CheckboxToggleClickListener(SettingsCheckboxTwoLine settingsCheckboxTwoLine) {
        this.checkbox = settingsCheckboxTwoLine;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsCheckboxTwoLine settingsCheckboxTwoLine = this.checkbox;
        checks.Preconditions.h(settingsCheckboxTwoLine, "this$0");
        // optionSwitch is cast to SwitchMaterial, so the layout must hold that type there or the
        // click throws ClassCastException.
        SwitchMaterial switchMaterial = (SwitchMaterial) settingsCheckboxTwoLine.getViewBinding().optionSwitch;
        // The new value is always the opposite of the current one, so setChecked always changes
        // state and fires any OnCheckedChangeListener registered on the switch.
        switchMaterial.setChecked(!switchMaterial.isChecked());
    }
}
