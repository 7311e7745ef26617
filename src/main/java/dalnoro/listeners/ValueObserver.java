/*
 * Shows each observed value, cast to String, in the binding's detailText field, which
 * DetailLongClickListener later reads back on a long press.
 */
package dalnoro.listeners;

import androidx.lifecycle.Observer;

import app.ui.binding.DalnoRoBinding;

public final class ValueObserver implements Observer {

    public final DalnoRoBinding viewBinding;

    public ValueObserver(DalnoRoBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DalnoRoBinding viewBinding = this.viewBinding;
        String it = (String) obj;
        viewBinding.detailText.setText(it);
    }
}
