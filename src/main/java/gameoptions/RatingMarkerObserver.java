/*
 * Observes an Integer rating and passes it, null included, straight to the rating selector's
 * marker. The fragment's viewBinding must be set before any value arrives, or the observer throws.
 */
package gameoptions;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import checks.Preconditions;

public final /* synthetic */ class RatingMarkerObserver implements Observer {
    public final /* synthetic */ GameOptionsFragment f$0;

    public /* synthetic */ RatingMarkerObserver(GameOptionsFragment gameOptionsFragment) {
        this.f$0 = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameOptionsFragment gameOptionsFragment = this.f$0;
        Integer num = (Integer) obj;
        GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
        if (gameOptionsBinding != null) {
            gameOptionsBinding.ratingSelector.setRatingMarker(num);
        } else {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
