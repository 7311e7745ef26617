/*
 * Forwards each checked-state change of a compound button to the fragment's view model through
 * setToggleEnabled; only the new checked value is used, and the button itself is never read.
 */
package dalnoro.listeners;

import android.widget.CompoundButton;

import com.torsaren.application.profile.tester_menu.DalnoRoFragment;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DalnoRoFragment fragment;

    public ToggleListener(DalnoRoFragment dalnoRoFragment) {
        this.fragment = dalnoRoFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DalnoRoFragment dalnoRoFragment = this.fragment;
        int index = DalnoRoFragment.placeholderIndex;
        dalnoRoFragment.getViewModel().setToggleEnabled(isChecked);
    }
}
