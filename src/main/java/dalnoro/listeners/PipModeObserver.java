/*
 * Keeps the binding's pipModeSpinner in step with an observed PipModeOverride by selecting the
 * position that value holds in the view model's getPipModeOverrides array.
 */
package dalnoro.listeners;

import android.widget.Spinner;

import androidx.lifecycle.Observer;

import app.ui.binding.DalnoRoBinding;

import com.torsaren.application.profile.tester_menu.PipModeOverride;
import com.torsaren.application.profile.tester_menu.DalnoRoFragment;


public final class PipModeObserver implements Observer {

    public final DalnoRoBinding viewBinding;

    public final DalnoRoFragment fragment;

    public PipModeObserver(DalnoRoBinding viewBinding, DalnoRoFragment dalnoRoFragment) {
        this.viewBinding = viewBinding;
        this.fragment = dalnoRoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DalnoRoBinding viewBinding = this.viewBinding;
        DalnoRoFragment dalnoRoFragment = this.fragment;
        PipModeOverride it = (PipModeOverride) obj;
        Spinner spinner = viewBinding.pipModeSpinner;
        int index = DalnoRoFragment.placeholderIndex;
        // indexOf compares with equals and returns the first match: with overrides [A, B, C] and C
        // observed, the spinner selects position 2. A value that is not in the array yields -1.
        spinner.setSelection(kotlin.collections.ArraysKt.indexOf(dalnoRoFragment.getViewModel().getPipModeOverrides(), it));
    }
}
