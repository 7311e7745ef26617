/*
 * Opens the game settings screen through the settings view model when the view is clicked.
 */
package app.settings;

import android.view.View;

import com.torsaren.application.profile.settings.SettingsFragment;
import com.torsaren.application.profile.settings.SettingsViewModel;

public final class ThirdActionClickListener implements View.OnClickListener {
    public final kotlin.Lazy viewModelDelegate;

    public ThirdActionClickListener(kotlin.Lazy lazyValue) {
        this.viewModelDelegate = lazyValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The Kotlin Lazy gives the view model at click time, not when the listener is built;
        // every click after the first reuses the same instance.
        kotlin.Lazy lazyValue = this.viewModelDelegate;
        checks.Preconditions.h(lazyValue, "$viewModel$delegate");
        ((SettingsViewModel) lazyValue.getValue()).openGameSettings();
    }
}
