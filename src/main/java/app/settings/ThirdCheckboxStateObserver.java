/*
 * Pushes each Boolean LiveData value into the third checkbox of the game settings binding through
 * ChallengeViewHelpers.applyCheckedState.
 */
package app.settings;

import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

import androidx.lifecycle.Observer;
import app.challenges.ChallengeViewHelpers;
import app.ui.binding.SettingsGameBinding;

public final class ThirdCheckboxStateObserver implements Observer {
    public final SettingsGameBinding binding;

    public ThirdCheckboxStateObserver(SettingsGameBinding settingsGameBinding) {
        this.binding = settingsGameBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsGameBinding settingsGameBinding = this.binding;
        Boolean bool = (Boolean) obj;
        // This cast needs thirdCheckbox to be a SettingsCheckboxTwoLine; the helper receives the
        // value, the label "it" and the checkbox.
        SettingsCheckboxTwoLine settingsCheckboxTwoLine = (SettingsCheckboxTwoLine) settingsGameBinding.thirdCheckbox;
        ChallengeViewHelpers.applyCheckedState(bool, "it", settingsCheckboxTwoLine);
    }
}
