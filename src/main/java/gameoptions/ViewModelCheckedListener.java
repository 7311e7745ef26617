/*
 * Check-change listener that passes the new checked state to the GameOptionsViewModel held in a
 * Lazy, as its rated setting.
 */
package gameoptions;

import android.widget.CompoundButton;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;
import kotlin.Lazy;

public final /* synthetic */ class ViewModelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ Lazy f$0;

    public /* synthetic */ ViewModelCheckedListener(Lazy lazyValue) {
        this.f$0 = lazyValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The view model is taken from the Lazy on each change, not when the listener is built.
        Lazy lazyValue = this.f$0;
        Preconditions.checkNotNullParameter(lazyValue, "$viewModel$delegate");
        ((GameOptionsViewModel) lazyValue.getValue()).setRated(z);
    }
}
