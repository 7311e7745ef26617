/*
 * Holds typed references to the rating selector's views, which are inflated straight into a
 * caller's ViewGroup instead of under a root of their own. inflate adds the layout's children to
 * the parent and hands that parent to bind. bind looks each child up by id and passes the results
 * to the constructor. Callers then reach the label, marker, bars and slider through the public
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.StyledRangeSlider;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.play.game_options.GameOptionsRatingBars;

/** View binding of res/layout/game_options_rating_selector.xml (merged into its parent view). */
public final class RatingSelectorBinding implements ViewBinding {
    public final View root;
    public final TextView playerRatingLabel;
    public final View playerRatingMarker;
    public final GameOptionsRatingBars ratingBars;
    public final View ratingBarsSpacer;
    /**
     * ratingSlider and rangeSlider always hold the same slider object, because the constructor
     * assigns both from one argument.
     */
    public final StyledRangeSlider ratingSlider, rangeSlider;
    public final TextView title;

    public RatingSelectorBinding(View root, TextView playerRatingLabel, View playerRatingMarker, GameOptionsRatingBars ratingBars, View ratingBarsSpacer, StyledRangeSlider ratingSlider, TextView title) {
        this.root = root;
        this.playerRatingLabel = playerRatingLabel;
        this.playerRatingMarker = playerRatingMarker;
        this.ratingBars = ratingBars;
        this.ratingBarsSpacer = ratingBarsSpacer;
        this.ratingSlider = this.rangeSlider = ratingSlider;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must be non-null: the two-argument inflate attaches the inflated children to it, and
     * parent then becomes the binding's root.
     */
    public static RatingSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.game_options_rating_selector, parent);
        return bind(parent);
    }

    public static RatingSelectorBinding bind(View view) {
        return new RatingSelectorBinding(view,
                RequiredViews.find(view, R.id.player_rating_label),
                RequiredViews.find(view, R.id.player_rating_marker),
                RequiredViews.find(view, R.id.rating_bars),
                RequiredViews.find(view, R.id.rating_bars_spacer),
                RequiredViews.find(view, R.id.rating_slider),
                RequiredViews.find(view, R.id.title));
    }
}
