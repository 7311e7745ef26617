/*
 * Holds seven views as Object fields plus an int named rootView. absoluteMinValue and
 * absoluteMaxValue each receive the argument of the other name: absoluteMinValue holds the
 * ConstraintLayout and absoluteMaxValue the first View. The remaining fields keep the arguments of
 * their own names.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScreenVariantBinding {
    public final Object absoluteMinValue;

    public final Object absoluteMaxValue;

    public final Object selectedMinValue;

    public final Object selectedMaxValue;

    public final Object dimensions;

    public final Object thumbWidth;

    public final Object thumbHeight;

    public final int rootView;

    public ScreenVariantBinding(
            ConstraintLayout absoluteMaxValue,
            View absoluteMinValue,
            View selectedMinValue,
            TextView selectedMaxValue,
            View dimensions,
            View thumbWidth,
            ViewGroup thumbHeight,
            int rootView
    ) {
        this.rootView = rootView;
        this.absoluteMinValue = absoluteMaxValue;
        this.absoluteMaxValue = absoluteMinValue;
        this.selectedMinValue = selectedMinValue;
        this.selectedMaxValue = selectedMaxValue;
        this.dimensions = dimensions;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }
}
