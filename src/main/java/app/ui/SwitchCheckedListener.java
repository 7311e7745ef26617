/*
 * Forwards a switch's checked-state changes to the SwitchSmall's onCheckedChanged callback.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import com.torsaren.application.custom_views.SwitchSmall;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSmall switchSmall;

    public SwitchCheckedListener(SwitchSmall switchSmall) {
        this.switchSmall = switchSmall;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Looked up on every change, so a callback set later is used, and a null one makes the
        // change silent.
        Function1 callback = this.switchSmall.getOnCheckedChanged();
        if (callback != null) {
            callback.invoke(isChecked);
        }
    }
}
