/*
 * Builds a padded rating-range picker. It inflates its layout into itself, looks up six required
 * child views and bundles them into a binding. It then sets up a range slider with a default top
 * of 100 in steps of 10. setRatingRange keeps the stored maximum, the bar graph and the slider end
 * in step. setRatingMarker places the player's marker against that same maximum, so the range
 * should be set before the marker.
 */
package com.torsaren.application.play.game_options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.RatingSelectorBinding
import com.torsaren.application.R
import com.torsaren.application.custom_views.StyledRangeSlider
import com.google.android.material.slider.LabelFormatter
import gameoptions.RatingSliderChangeListener

/**
 * Passes defStyleAttr 0, so no default style attribute is applied. The (Context, AttributeSet)
 * constructor lets the view be created from XML.
 */
class GameOptionsRatingSelector(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    @JvmField val binding: RatingSelectorBinding

    /**
     * Only setRatingRange changes it, and setRatingMarker divides by it.
     */
    var maxRating: Int = 100
        private set
    /**
     * Starts as null and is not called anywhere in this class.
     */
    var ratingChangedListener: ((fromRating: Int, toRating: Int) -> Unit)? = null

    init {
        val paddingStart = resources.getDimensionPixelSize(R.dimen.size_32)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.size_16)
        setPadding(paddingStart, paddingVertical, paddingStart, paddingVertical)

        inflate(context, R.layout.game_options_rating_selector, this)

        // Each lookup throws if the inflated layout lacks the view, so the selector cannot be
        // built if any of the six is missing.
        val playerRatingLabel = findViewById<TextView>(R.id.player_rating_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_rating_label))
        val playerRatingMarker = findViewById<View>(R.id.player_rating_marker)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_rating_marker))
        val ratingBars = findViewById<GameOptionsRatingBars>(R.id.rating_bars)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rating_bars))
        val ratingBarsSpacer = findViewById<View>(R.id.rating_bars_spacer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rating_bars_spacer))
        val ratingSlider = findViewById<StyledRangeSlider>(R.id.rating_slider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rating_slider))
        val title = findViewById<TextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))

        binding = RatingSelectorBinding(
            this,
            playerRatingLabel,
            playerRatingMarker,
            ratingBars,
            ratingBarsSpacer,
            ratingSlider,
            title
        )

        // Together these flags let child views draw outside this view's bounds and into its
        // padding.
        clipToPadding = false
        clipChildren = false
        // clipToPadding inside these blocks applies to this selector, not to the child views
        ratingSlider.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                clipToPadding = false
            }
        }
        playerRatingLabel.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                clipToPadding = false
            }
        }
        // The slider shows no floating value label.
        ratingSlider.setLabelBehavior(LabelFormatter.LABEL_GONE)
        // Applies the defaults: the slider ends at 100 and moves in steps of 10.
        setRatingRange(maxRating, 10)
        // The listener is given this selector, so it is attached only after binding has been
        // assigned.
        ratingSlider.addOnChangeListener(RatingSliderChangeListener(this))
    }

    /**
     * Keeps the stored maximum, the bars' maxValue and the slider's valueTo equal, so marker
     * positions and slider values share one scale.
     */
    fun setRatingRange(maxRating: Int, stepSize: Int) {
        this.maxRating = maxRating
        binding.ratingBars.maxValue = maxRating
        binding.ratingSlider.valueTo = maxRating.toFloat()
        binding.ratingSlider.stepSize = stepSize.toFloat()
    }

    fun setRatingMarker(rating: Int?) {
        // A null, zero or negative rating hides both views. INVISIBLE rather than GONE keeps their
        // space in the layout.
        val visibility = if (rating != null && rating > 0) View.VISIBLE else View.INVISIBLE
        binding.playerRatingMarker.visibility = visibility
        binding.playerRatingLabel.visibility = visibility
        if (rating != null && rating > 0) {
            binding.playerRatingMarker.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The bias is the fraction across the constrained span. Rating 50 with maxRating
                // 100 gives 0.5. Rating 150 gives 1.5, which is clamped to 1, so the marker stops
                // at the end.
                horizontalBias = (rating.toFloat() / maxRating).coerceIn(0f, 1f)
            }
        }
    }
}
