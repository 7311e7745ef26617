/*
 * Shows one player's avatar, name, rating, country flag, premium mark and title badge, in one of
 * three states chosen by setPlayer. A null user gives the waiting-for-opponent state, a user that
 * is not loaded is dimmed with an animation playing, and a loaded user gets the full avatar.
 * setAvatarContainerConfiguration keeps exactly one of image, animation and spinner visible inside
 * the avatar container, while showAvatar hides the whole container. The styled attributes are read
 * once in init, so rating visibility and text colors are fixed at construction.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import binding.PlayerAvatarViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torsaren.application.R
import com.torsaren.sdk.model.UserType
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.model.User
import users.countryLocaleId
import users.displayName
import users.singleEloOrZero

class PlayerAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
{
    private val viewBinding : PlayerAvatarViewBinding

    /**
     * Each entry turns on exactly one of the three views inside the avatar container.
     */
    enum class AvatarContainerConfiguration(
        val avatarVisible : Boolean,
        val animationVisible : Boolean,
        val progressVisible : Boolean
    )
    {
        AVATAR(avatarVisible = true, animationVisible = false, progressVisible = false),
        ANIMATION(avatarVisible = false, animationVisible = true, progressVisible = false),
        PROGRESS_INDICATOR(avatarVisible = false, animationVisible = false, progressVisible = true)
    }

    var showAvatar = true
        set(value)
        {
            // An equal value returns early, so only a real change touches the container's
            // visibility.
            if (field == value) return
            field = value
            viewBinding.avatarContainer.isVisible = value
        }

    init
    {
        fun <T : View> requireView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        if (!isInEditMode) inflate(context, R.layout.player_avatar_view, this)
        // Only the right padding is replaced, by the size_4 dimension. The padding from XML is
        // kept on the other three sides.
        val rightPadding = resources.getDimensionPixelSize(R.dimen.size_4)
        setPadding(paddingLeft, paddingTop, rightPadding, paddingBottom)
        val animationView : LottieAnimationView = requireView(R.id.animation_view)
        val avatarContainer : FrameLayout = requireView(R.id.avatar_container)
        val avatarImage : ShapeableImageView = requireView(R.id.avatar_image)
        val countryImageView : ImageView = requireView(R.id.country_image_view)
        val eloRatingTextView : TextView = requireView(R.id.elo_rating_text_view)
        val playerBadgeTextView : TextView = requireView(R.id.player_badge_text_view)
        val premiumImageView : ImageView = requireView(R.id.premium_image_view)
        val progressIndicator : CircularProgressIndicator = requireView(R.id.progress_indicator)
        val usernameTextView : TextView = requireView(R.id.username_text_view)

        viewBinding = PlayerAvatarViewBinding(
            this,
            animationView,
            avatarContainer,
            avatarImage,
            countryImageView,
            eloRatingTextView,
            playerBadgeTextView,
            premiumImageView,
            progressIndicator,
            usernameTextView
        )

        context.obtainStyledAttributes(attrs, R.styleable.PlayerAvatarView).also { typedArray ->
            val showElo = typedArray.getBoolean(0, true)
            eloRatingTextView.isVisible = showElo
            typedArray.getColorStateList(2)?.let { colorStateList -> usernameTextView.setTextColor(colorStateList) }
            typedArray.getColorStateList(1)?.let { colorStateList -> eloRatingTextView.setTextColor(colorStateList) }
            typedArray.recycle()
        }
    }

    private fun setAvatarContainerConfiguration(configuration: AvatarContainerConfiguration)
    {
        viewBinding.run {
            avatarImage.isVisible = configuration.avatarVisible
            animationView.isVisible = configuration.animationVisible
            progressIndicator.isVisible = configuration.progressVisible
            // The animation runs only for ANIMATION and is cancelled for the other two
            // configurations, so it is not left playing while hidden.
            if (configuration == AvatarContainerConfiguration.ANIMATION) animationView.playAnimation() else animationView.cancelAnimation()
        }
    }

    private fun setCommonItemsAlpha(alpha: Float) = with(viewBinding) {
        usernameTextView.alpha = alpha
        eloRatingTextView.alpha = alpha
    }

    fun setPlayer(user: User?, loaded: Boolean?)
    {
        // A null user means there is no opponent yet: spinner, guest image and waiting text, with
        // the rating, premium mark and badge cleared. The early return leaves the country flag as
        // it was.
        if (user == null)
        {
            setCommonItemsAlpha(1f)
            setAvatarContainerConfiguration(AvatarContainerConfiguration.PROGRESS_INDICATOR)
            viewBinding.avatarImage.setImageResource(R.drawable.avatar_guest)
            viewBinding.usernameTextView.setText(R.string.play_waiting_for_opponent)
            viewBinding.eloRatingTextView.text = null
            viewBinding.premiumImageView.isGone = true
            viewBinding.playerBadgeTextView.isGone = true
            return
        }

        // Only true counts as loaded. Both false and null fall to the dimmed, animated state,
        // which leaves the avatar image unchanged.
        when (loaded)
        {
            true ->
            {
                setCommonItemsAlpha(1f)
                setAvatarContainerConfiguration(AvatarContainerConfiguration.AVATAR)
                // A bundled drawable takes priority over a URL. Guest user types and users without
                // a URL get the guest image. Glide shows that same image while loading and on
                // error.
                when (val avatarDrawableResId = user.avatarDrawableResId)
                {
                    null ->
                    {
                        val avatarUrl = user.avatarUrl
                        if (user.type == UserType.HUMAN_GUEST || user.type == UserType.HUMAN_GUEST_LOCAL || avatarUrl == null)
                        {
                            viewBinding.avatarImage.setImageResource(R.drawable.avatar_guest)
                        }
                        else
                        {
                            Glide.with(this)
                                .load(avatarUrl)
                                .circleCrop()
                                .placeholder(R.drawable.avatar_guest)
                                .error(R.drawable.avatar_guest)
                                .into(viewBinding.avatarImage)
                        }
                    }

                    else -> viewBinding.avatarImage.setImageResource(avatarDrawableResId)
                }
            }

            else ->
            {
                // Name and rating fade to 0.32 alpha until the player is loaded; the loaded branch
                // sets them back to 1.
                setCommonItemsAlpha(.32f)
                setAvatarContainerConfiguration(AvatarContainerConfiguration.ANIMATION)
            }
        }
        // The flag is set for every non-null user, loaded or not. With no locale id, the image is
        // cleared and the view collapsed.
        countryLocaleId(user).let { localeId ->
            if (localeId == null)
            {
                viewBinding.countryImageView.setImageDrawable(null)
                viewBinding.countryImageView.isGone = true
            }
            else
            {
                viewBinding.countryImageView.setImageResource(localeId)
                viewBinding.countryImageView.isVisible = true
            }
        }
        viewBinding.usernameTextView.text = displayName(user, context)
        val eloOrZero = user.singleEloOrZero()
        viewBinding.eloRatingTextView.run {
            // A rating of zero shows as empty text, so a missing rating and a zero rating look the
            // same.
            text = if (eloOrZero == 0) null else eloOrZero.toString()
        }
        viewBinding.premiumImageView.isVisible = user.premium
        val titleCode = user.titleCode
        // The badge is hidden for both null and empty title codes.
        viewBinding.playerBadgeTextView.isVisible = !titleCode.isNullOrEmpty()
        viewBinding.playerBadgeTextView.text = titleCode
    }
}
