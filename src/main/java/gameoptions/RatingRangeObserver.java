/*
 * Observer with two modes picked by $r8$classId. With 0, it takes a Pair of minimum and maximum
 * ratings, sets them as the two range slider values, and marks the same span active on the rating
 * bars, which are then redrawn. With any other value, it takes a string resource id and uses it as
 * the submit button's text.
 */
package gameoptions;

import android.widget.Button;

import com.torsaren.application.play.game_options.GameOptionsFragment;
import com.torsaren.application.play.game_options.GameOptionsRatingBars;
import com.torsaren.application.play.game_options.GameOptionsRatingSelector;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import app.ui.binding.RatingSelectorBinding;
import checks.Preconditions;

import java.util.Objects;

import kotlin.Pair;

public final /* synthetic */ class RatingRangeObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameOptionsFragment f$0;

    public /* synthetic */ RatingRangeObserver(GameOptionsFragment gameOptionsFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.$r8$classId == 0) {
            GameOptionsFragment gameOptionsFragment = this.f$0;
            Pair pair = (Pair) obj;
            int intValue = ((Number) pair.getFirst()).intValue();
            int intValue2 = ((Number) pair.getSecond()).intValue();
            GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
            if (gameOptionsBinding != null) {
                GameOptionsRatingSelector ratingSelector = gameOptionsBinding.ratingSelector;
                Objects.requireNonNull(ratingSelector);
                float min = (float) intValue;
                // Rejects a negative minimum, or a maximum above the selector's limit, before the
                // slider is touched; (800, 3500) against a limit of 3000 throws
                // IllegalArgumentException.
                if (min < 0.0f || intValue2 > ratingSelector.getMaxRating()) {
                    throw new IllegalArgumentException();
                }
                RatingSelectorBinding selectorBinding = ratingSelector.binding;
                selectorBinding.rangeSlider.setValues(Float.valueOf(min), Float.valueOf((float) intValue2));
                GameOptionsRatingBars ratingBars = selectorBinding.ratingBars;
                Objects.requireNonNull(ratingBars);
                // Second check, against the bars: the maximum must be neither below the minimum
                // nor above the bars' own limit. (1200, 1000) throws here, after the slider has
                // already been set.
                if (intValue2 < intValue || intValue2 > ratingBars.getMaxValue()) {
                    throw new IllegalArgumentException();
                }
                ratingBars.activeFrom = intValue;
                ratingBars.activeTo = intValue2;
                // invalidate makes the bars redraw with the new active span.
                ratingBars.invalidate();
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        GameOptionsFragment gameOptionsFragment2 = this.f$0;
        Integer num = (Integer) obj;
        GameOptionsBinding gameOptionsBinding2 = gameOptionsFragment2.viewBinding;
        if (gameOptionsBinding2 != null) {
            Button button = gameOptionsBinding2.submitButton;
            Preconditions.checkNotNullExpressionValue(num, "it");
            // The Integer is used as a string resource id.
            button.setText(num.intValue());
            return;
        }
        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
