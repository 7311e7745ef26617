/*
 * Passes each observed GameOptionsRatingMode to the fragment's more-options button through
 * setRatingMode.
 */
package gameoptions;

import androidx.lifecycle.Observer;

import app.ui.binding.GameOptionsBinding;

import com.torsaren.application.play.game_options.GameOptionsFragment;
import com.torsaren.application.play.game_options.GameOptionsMoreButton;
import com.torsaren.application.play.game_options.GameOptionsRatingMode;

import checks.Preconditions;

public final class RatingModeObserver implements Observer {
    public final GameOptionsFragment fragment;

    public RatingModeObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        GameOptionsRatingMode mode = (GameOptionsRatingMode) object;
        GameOptionsBinding binding = this.fragment.viewBinding;
        // A value arriving before viewBinding is set fails with an uninitialized-property error.
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        GameOptionsMoreButton moreOptionsButton = binding.moreOptionsButton;
        // A null mode fails this check, so this setRatingMode call is never made with null.
        Preconditions.checkNotNullExpressionValue(mode, "it");
        moreOptionsButton.setRatingMode(mode);
    }
}
