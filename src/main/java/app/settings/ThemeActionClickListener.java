/*
 * Sets the light theme on the lazily resolved theme view model when the view is clicked.
 */
package app.settings;

import android.view.View;


public final class ThemeActionClickListener implements View.OnClickListener {
    public final kotlin.Lazy viewModelDelegate;

    public ThemeActionClickListener(kotlin.Lazy lazyValue) {
        this.viewModelDelegate = lazyValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view model is resolved only on click, so constructing the listener does not create
        // it.
        kotlin.Lazy lazyValue = this.viewModelDelegate;
        checks.Preconditions.h(lazyValue, "$viewModel$delegate");
        ((ThemeViewModel) lazyValue.getValue()).setLightTheme();
    }
}
