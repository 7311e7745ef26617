/*
 * Mirrors an observed value into the binding's checkBox. Each emission must be a non-null Boolean,
 * which becomes the box's checked state; a null fails on unboxing.
 */
package dalnoro.listeners;

import androidx.lifecycle.Observer;

import app.ui.binding.DalnoRoBinding;

public final class CheckObserver implements Observer {

    public final DalnoRoBinding viewBinding;

    public CheckObserver(DalnoRoBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DalnoRoBinding viewBinding = this.viewBinding;
        Boolean it = (Boolean) obj;
        viewBinding.checkBox.setChecked(it.booleanValue());
    }
}
