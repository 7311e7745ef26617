/*
 * Click listener with two modes picked by kind: kind 0 signs out through the account view model,
 * and any other kind switches to the dark theme through the theme view model.
 */
package app.settings;

import android.view.View;

import com.torsaren.application.profile.settings.SettingsAccountViewModel;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The Lazy's value type depends on kind: SettingsAccountViewModel for 0 and ThemeViewModel
     * otherwise. The cast happens only on click, so a mismatch shows up then.
     */
    public final kotlin.Lazy viewModelDelegate;

    public SettingsClickListener(kotlin.Lazy lazyValue, int kind) {
        this.kind = kind;
        this.viewModelDelegate = lazyValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                kotlin.Lazy lazyValue = this.viewModelDelegate;
                checks.Preconditions.h(lazyValue, "$viewModel$delegate");
                ((SettingsAccountViewModel) lazyValue.getValue()).onSignOutClicked();
                return;
            default:
                kotlin.Lazy themeDelegate = this.viewModelDelegate;
                checks.Preconditions.h(themeDelegate, "$viewModel$delegate");
                ((ThemeViewModel) themeDelegate.getValue()).setDarkTheme();
                return;
        }
    }
}
