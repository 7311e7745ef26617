/*
 * A button-like row with an icon and a title, both read once from styled attributes, whose icon
 * can be swapped for a progress spinner. The init block inflates the social_auth_button layout and
 * binds its four views. It then uses index 0 as the icon resource and index 1 as the title text.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.SocialAuthButtonBinding
import com.torsaren.application.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class SocialAuthButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
{
    private val viewBinding : SocialAuthButtonBinding

    init
    {
        fun <T : View> requireView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        inflate(context, R.layout.social_auth_button, this)
        val iconBackgroundView : FrameLayout = requireView(R.id.icon_background_view)
        val iconImageView : ImageView = requireView(R.id.icon_image_view)
        val progressIndicator : CircularProgressIndicator = requireView(R.id.progress_indicator)
        val titleTextView : TextView = requireView(R.id.title_text_view)
        viewBinding = SocialAuthButtonBinding(this, iconBackgroundView, iconImageView, progressIndicator, titleTextView)
        context.obtainStyledAttributes(attrs, R.styleable.SocialAuthButton).also { typedArray ->
            val title = typedArray.getString(1)
            val icon =  typedArray.getResourceId(0, 0)
            iconImageView.setImageResource(icon)
            titleTextView.text = title
            // Recycling after both reads returns the TypedArray to the system pool.
            typedArray.recycle()
        }
    }

    /**
     * The spinner takes the icon's place while the title stays visible; passing false brings the
     * icon back.
     */
    fun setProgressIndicatorVisible(inProgress: Boolean)
    {
        viewBinding.iconImageView.isVisible = !inProgress
        viewBinding.progressIndicator.isVisible = inProgress
    }
}
