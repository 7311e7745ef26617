/*
 * Dims the list content when the observed flag is false: true sets alpha to 1.0 and false sets it
 * to 0.32. Alpha leaves the layout untouched.
 */
package app.navigation2;

import androidx.lifecycle.Observer;

import app.ui.binding.ListScreenBinding;

public final class ViewAlphaObserver implements Observer<Boolean> {
    public final ListScreenBinding viewBinding;

    public ViewAlphaObserver(ListScreenBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        this.viewBinding.content.setAlpha(enabled.booleanValue() ? 1.0f : 0.32f);
    }
}
