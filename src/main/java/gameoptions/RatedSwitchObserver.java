/*
 * Keeps the checked state of the fragment's rated switch equal to each observed Boolean.
 */
package gameoptions;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import app.ui.binding.GameOptionsBinding;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;

public final class RatedSwitchObserver implements Observer {
    public final GameOptionsFragment fragment;

    public RatedSwitchObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean rated = (Boolean) object;
        GameOptionsBinding binding = this.fragment.viewBinding;
        // Fails with an uninitialized viewBinding error if a value arrives before the binding is
        // set.
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        SwitchCompat ratedSwitch = binding.ratedSwitch;
        // A null value fails this check, leaving the switch unchanged.
        Preconditions.checkNotNullExpressionValue(rated, "rated");
        ratedSwitch.setChecked(rated.booleanValue());
    }
}
