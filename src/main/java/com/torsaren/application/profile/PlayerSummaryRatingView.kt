/*
 * Shows one game type label, a rating number and an optional tinted arrow for the rating's
 * direction. The constructor inflates the layout into this view, binds its three required
 * children, and takes the label from the first attribute of the PlayerSummaryRatingView styleable.
 * setRating then updates the number and the arrow.
 */
package com.torsaren.application.profile

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.torsaren.application.R

import databinding.ProfilePlayerSummaryRatingViewBinding

class PlayerSummaryRatingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: ProfilePlayerSummaryRatingViewBinding

    init {
        // Inflating with this view as the root attaches the layout's views as children, which the
        // lookups below depend on.
        ViewGroup.inflate(context, R.layout.profile_player_summary_rating_view, this)

        // Each child view is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val gameType = ViewBindings.findChildViewById<TextView>(this, R.id.game_type)
                ?: throw missingView(R.id.game_type)
        val rating = ViewBindings.findChildViewById<TextView>(this, R.id.rating)
                ?: throw missingView(R.id.rating)
        val ratingChangeArrow = ViewBindings.findChildViewById<ImageView>(this, R.id.rating_change_arrow)
                ?: throw missingView(R.id.rating_change_arrow)
        binding = ProfilePlayerSummaryRatingViewBinding(this, gameType, rating, ratingChangeArrow)

        // Index 0 is the first attribute of the styleable. If it is not set, getString yields null
        // and the label stays empty. recycle must come after the read.
        context.obtainStyledAttributes(attrs, R.styleable.PlayerSummaryRatingView, 0, 0).run {
            (binding.gameType as TextView).text = getString(0)
            recycle()
        }
    }

    fun setRating(rating: Int, changeDirection: RatingChangeDirection) {
        (binding.rating as TextView).text = rating.toString()
        when (changeDirection) {
            RatingChangeDirection.UP   -> setupArrow(R.drawable.icon_arrow_up, R.color.profile_player_summary_rating_change_up)
            RatingChangeDirection.DOWN -> setupArrow(R.drawable.icon_arrow_down, R.color.profile_player_summary_rating_change_down)
            // Only the drawable is cleared. Any tint from an earlier UP or DOWN stays on the view.
            RatingChangeDirection.NONE -> (binding.ratingChangeArrow as ImageView).setImageDrawable(null)
        }
    }

    private fun setupArrow(@DrawableRes arrow: Int, @ColorRes tint: Int) = with(binding.ratingChangeArrow as ImageView) {
        setImageResource(arrow)
        // The colour resource is resolved once and applied as a single-state tint.
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint))
    }

}
