package app.settings;

import android.widget.CompoundButton;

import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

/**
 * Forwards every switch change to the row's clickCallback, passing the new checked state.
 */
public final class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsCheckboxTwoLine checkbox;

    public CheckboxCheckedListener(SettingsCheckboxTwoLine settingsCheckboxTwoLine) {
        this.checkbox = settingsCheckboxTwoLine;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsCheckboxTwoLine settingsCheckboxTwoLine = this.checkbox;
        int defaultStyle = SettingsCheckboxTwoLine.DEFAULT_STYLE;
        o3.c_2.h(settingsCheckboxTwoLine, "this$0");
        ag.l_2 clickCallback = settingsCheckboxTwoLine.clickCallback;
        // The callback is read at each change, so it can be set after this listener. While it is
        // null, changes are dropped.
        if (clickCallback != null) {
            clickCallback.h(isChecked);
        }
    }
}
