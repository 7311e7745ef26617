/*
 * Forwards a switch's checked-state change to the optional Kotlin callback exposed by the two-line
 * settings checkbox, passing on the new checked value.
 */
package app.settings;

import android.widget.CompoundButton;

import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

public final class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsCheckboxTwoLine checkbox;

    public CheckboxCheckedListener(SettingsCheckboxTwoLine settingsCheckboxTwoLine) {
        this.checkbox = settingsCheckboxTwoLine;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsCheckboxTwoLine settingsCheckboxTwoLine = this.checkbox;
        checks.Preconditions.h(settingsCheckboxTwoLine, "this$0");
        // The callback is read on every change, so one set later is still used; when none is set
        // the change is ignored. isChecked is boxed to Boolean for the Function1 call.
        kotlin.jvm.functions.Function1 clickCallback = settingsCheckboxTwoLine.getOnCheckedChanged();
        if (clickCallback != null) {
            clickCallback.invoke(isChecked);
        }
    }
}
