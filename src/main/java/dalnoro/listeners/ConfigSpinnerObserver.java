/*
 * Keeps the binding's configurationSpinner in step with an observed SdkConfiguration by selecting
 * the position that configuration holds in the view model's getSdkConfigurations array.
 */
package dalnoro.listeners;

import android.widget.Spinner;

import androidx.lifecycle.Observer;

import app.ui.binding.DalnoRoBinding;

import com.torsaren.application.profile.tester_menu.DalnoRoFragment;
import com.torsaren.sdk.model.SdkConfiguration;


public final class ConfigSpinnerObserver implements Observer {

    public final DalnoRoBinding viewBinding;

    public final DalnoRoFragment fragment;

    public ConfigSpinnerObserver(DalnoRoBinding viewBinding, DalnoRoFragment dalnoRoFragment) {
        this.viewBinding = viewBinding;
        this.fragment = dalnoRoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DalnoRoBinding viewBinding = this.viewBinding;
        DalnoRoFragment dalnoRoFragment = this.fragment;
        SdkConfiguration it = (SdkConfiguration) obj;
        Spinner spinner = viewBinding.configurationSpinner;
        int index = DalnoRoFragment.placeholderIndex;
        // indexOf compares with equals and returns the first match: with configurations [A, B, C]
        // and B observed, the spinner selects position 1. A value that is not in the array yields
        // -1.
        spinner.setSelection(kotlin.collections.ArraysKt.indexOf(dalnoRoFragment.getViewModel().getSdkConfigurations(), it));
    }
}
