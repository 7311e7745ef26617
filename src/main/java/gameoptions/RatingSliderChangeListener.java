package gameoptions;

import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.application.play.game_options.GameOptionsRatingBars;
import com.torsaren.application.play.game_options.GameOptionsRatingSelector;

import com.google.android.material.slider.RangeSlider;

import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Objects;


/**
 * Updates the rating label and bars when the rating range changes and notifies the listener.
 */
public final class RatingSliderChangeListener implements RangeSlider.OnChangeListener {
    public final GameOptionsRatingSelector selector;

    public RatingSliderChangeListener(GameOptionsRatingSelector gameOptionsRatingSelector) {
        this.selector = gameOptionsRatingSelector;
    }

    /**
     * Called when a slider's value changes.
     *
     * @param source   the view whose value has changed.
     * @param value    the new value of the slider
     * @param fromUser {@code true} if value change was triggered by user
     */
    @Override
    public final void onValueChange(RangeSlider source, float value, boolean fromUser) {
        GameOptionsRatingSelector this$0 = this.selector;
        RangeSlider rangeSlider = (RangeSlider) source;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        // Reads both thumbs from the bound slider rather than from the value argument, so the
        // slider needs at least two values.
        List<Float> values = this$0.binding.ratingSlider.getValues();
        Preconditions.checkNotNullExpressionValue(values, "viewBinding.ratingSlider.values");
        // Values are truncated to int, so 1499.9 becomes 1499.
        int start = (int) values.get(0).floatValue();
        int end = (int) values.get(1).floatValue();
        // An end at or above the selector's maxValue is shown as the no-limit text instead of a
        // number.
        String string = end >= this$0.getMaxRating() ? this$0.getResources().getString(R.string.game_options_opponent_rating_no_limit) : String.valueOf(end);
        Preconditions.checkNotNullExpressionValue(string, "if (end >= maxValue) {\n ….toString()\n            }");
        // The label is set before the bars check, so it shows the new range even if that check
        // throws.
        this$0.binding.title.setText(this$0.getResources().getString(R.string.game_options_opponent_rating, String.valueOf(start), string));
        GameOptionsRatingBars gameOptionsRatingBars = this$0.binding.ratingBars;
        Objects.requireNonNull(gameOptionsRatingBars);
        // The bars require start <= end <= their own maxValue, which is separate from the
        // selector's.
        if (end < start || end > gameOptionsRatingBars.getMaxValue()) {
            throw new IllegalArgumentException();
        }
        gameOptionsRatingBars.activeFrom = start;
        gameOptionsRatingBars.activeTo = end;
        gameOptionsRatingBars.invalidate();
        Function2 listener = this$0.getRatingChangedListener();
        // The listener is optional and receives the truncated start and end.
        if (listener != null) {
            listener.invoke(Integer.valueOf(start), Integer.valueOf(end));
        }
    }
}
