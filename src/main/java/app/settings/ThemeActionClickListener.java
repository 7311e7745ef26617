package app.settings;

import android.view.View;

import com.torsaren.application.profile.settings.SettingsThemeFragment;

/**
 * Switches to the light theme on click. The view model is read from the delegate each time.
 */
public final class ThemeActionClickListener implements View.OnClickListener {
    public final rf.c_2 viewModelDelegate;

    public ThemeActionClickListener(rf.c_2 lazyValue) {
        this.viewModelDelegate = lazyValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        rf.c_2 lazyValue = this.viewModelDelegate;
        int initialIndex = SettingsThemeFragment.INITIAL_INDEX;
        o3.c_2.h(lazyValue, "$viewModel$delegate");
        ((ThemeViewModel) lazyValue.getValue()).setLightTheme();
    }
}
