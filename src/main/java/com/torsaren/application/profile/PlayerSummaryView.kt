/*
 * Shows a player's profile summary: avatar, name, country flag, premium marker, title badge, and
 * one PlayerSummaryRatingView for each game pool. The constructor inflates the layout and binds
 * nine required children. setUser fills all of them from a User, and setRatingChange can then set
 * one rating view's number and arrow from a list of values. setUser resets every rating with no
 * direction, so it must run before setRatingChange, or it overwrites that arrow.
 */
package com.torsaren.application.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.b_2
import com.torsaren.application.R
import com.torsaren.sdk.model.GamePoolType
import com.google.android.material.imageview.ShapeableImageView

import databinding.ProfilePlayerSummaryViewBinding

import app.model.User

import users.countryLocaleId
import users.displayName
import users.eloForPool

class PlayerSummaryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: ProfilePlayerSummaryViewBinding

    init {
        ViewGroup.inflate(context, R.layout.profile_player_summary_view, this)

        // Each child view is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.avatar_image)
                ?: throw missingView(R.id.avatar_image)
        val blitzRatingView = ViewBindings.findChildViewById<PlayerSummaryRatingView>(this, R.id.blitz_rating_view)
                ?: throw missingView(R.id.blitz_rating_view)
        val bulletRatingView = ViewBindings.findChildViewById<PlayerSummaryRatingView>(this, R.id.bullet_rating_view)
                ?: throw missingView(R.id.bullet_rating_view)
        val classicalRatingView = ViewBindings.findChildViewById<PlayerSummaryRatingView>(this, R.id.classical_rating_view)
                ?: throw missingView(R.id.classical_rating_view)
        val countryImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.country_image_view)
                ?: throw missingView(R.id.country_image_view)
        val nickname = ViewBindings.findChildViewById<TextView>(this, R.id.nickname)
                ?: throw missingView(R.id.nickname)
        val playerBadgeTextView = ViewBindings.findChildViewById<TextView>(this, R.id.player_badge_text_view)
                ?: throw missingView(R.id.player_badge_text_view)
        val premiumImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.premium_image_view)
                ?: throw missingView(R.id.premium_image_view)
        val rapidRatingView = ViewBindings.findChildViewById<PlayerSummaryRatingView>(this, R.id.rapid_rating_view)
                ?: throw missingView(R.id.rapid_rating_view)
        binding = ProfilePlayerSummaryViewBinding(this, avatarImage, blitzRatingView, bulletRatingView,
                classicalRatingView, countryImageView, nickname, playerBadgeTextView, premiumImageView,
                rapidRatingView)
    }

    /**
     * Shows the first entry of ratingChanges as the rating and compares it with the last entry. An
     * empty list returns without touching the view.
     */
    fun setRatingChange(ratingChange: PlayerSummaryRatingView, ratingChanges: List<Int>) {
        if (ratingChanges.isEmpty()) return
        val rating = ratingChanges.first()
        val direction = if (ratingChanges.isNotEmpty()) {
            // For [1520, 1500, 1490] the difference is 30, which gives UP and shows 1520. A single
            // entry gives a difference of 0 and NONE.
            val diff = ratingChanges.first() - ratingChanges.last()
            if (diff > 0) RatingChangeDirection.UP
            else if (diff < 0) RatingChangeDirection.DOWN
            else RatingChangeDirection.NONE
        } else RatingChangeDirection.NONE
        ratingChange.setRating(rating, direction)
    }

    /**
     * All four pools are read through eloForPool, so each call replaces the ratings shown by any
     * earlier setUser or setRatingChange.
     */
    fun setUser(user: User) = with(binding) {
        b_2.e(avatarImage as ShapeableImageView)
            .j(user.avatarUrl)
            .b()
            .m(R.drawable.avatar_guest)
            .h(R.drawable.avatar_guest)
            .E(avatarImage as ShapeableImageView)
        (nickname as TextView).text = user.displayName(context)
        (bulletRatingView as PlayerSummaryRatingView).setRating(user.eloForPool(GamePoolType.BULLET), RatingChangeDirection.NONE)
        (blitzRatingView as PlayerSummaryRatingView).setRating(user.eloForPool(GamePoolType.BLITZ), RatingChangeDirection.NONE)
        (rapidRatingView as PlayerSummaryRatingView).setRating(user.eloForPool(GamePoolType.RAPID), RatingChangeDirection.NONE)
        (classicalRatingView as PlayerSummaryRatingView).setRating(user.eloForPool(GamePoolType.CLASSIC), RatingChangeDirection.NONE)

        // countryLocaleId yields a drawable resource id or null. With null, the flag is cleared
        // and made INVISIBLE, so it keeps its space in the layout. The premium and badge views use
        // GONE instead and give up their space.
        val countryFlag = user.countryLocaleId()
        if (countryFlag == null) {
            (countryImageView as ImageView).setImageDrawable(null)
            (countryImageView as ImageView).visibility = View.INVISIBLE
        } else {
            (countryImageView as ImageView).setImageResource(countryFlag)
            (countryImageView as ImageView).visibility = View.VISIBLE
        }

        (premiumImageView as ImageView).visibility = if (user.premium) View.VISIBLE else View.GONE

        // A null or empty title hides the badge. The text is still assigned, so a hidden badge
        // holds that null or empty value.
        val title = user.titleCode
        (playerBadgeTextView as TextView).visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        (playerBadgeTextView as TextView).text = title
    }

}
