/*
 * A custom layout that inflates the openings trainer progress bar, looks up its circles,
 * highlights, icons and inner progress bar, and exposes them through one binding built in the
 * constructor. If any required child is missing, construction fails at once and names that child.
 * Callers then use the binding directly, set the difficulty icon through a helper, and show or
 * hide any view with a scale-and-fade effect. No call order is required beyond construction,
 * because the binding is complete before the constructor returns.
 */
package com.torsaren.application.play.openings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.custom_views.ProgressBar
import databinding.OpeningsTrainerProgressBarBinding

class OpeningsTrainerProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init from the children found there, so it is never left half built.
     */
    @JvmField val viewBinding: OpeningsTrainerProgressBarBinding

    init {
        // Disabling clipping lets children draw past this layout's bounds, so an overshooting
        // scale above 1 is not cut off at the edges.
        clipChildren = false

        // Inflating with this view as the root attaches the layout's children directly here, which
        // is why the lookups below search this view.
        inflate(context, R.layout.openings_trainer_progress_bar, this)

        // Each required child view must exist, otherwise fail with its resource name
        val centerCircle = ViewBindings.findChildViewById<View>(this, R.id.center_circle)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.center_circle))
        val centerCircleHighlight = ViewBindings.findChildViewById<View>(this, R.id.center_circle_highlight)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.center_circle_highlight))
        val endCircle = ViewBindings.findChildViewById<View>(this, R.id.end_circle)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.end_circle))
        val endCircleHighlight = ViewBindings.findChildViewById<View>(this, R.id.end_circle_highlight)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.end_circle_highlight))
        val iconBlack = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_black)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_black))
        val iconDifficulty = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_difficulty)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_difficulty))
        val iconWhite = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_white)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_white))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress_bar)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress_bar))
        val startCircle = ViewBindings.findChildViewById<View>(this, R.id.start_circle)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.start_circle))
        val startCircleHighlight = ViewBindings.findChildViewById<View>(this, R.id.start_circle_highlight)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.start_circle_highlight))

        // The constructor arguments are positional, so reordering them would bind views to the
        // wrong fields without a compile error wherever two adjacent views share a type.
        viewBinding = OpeningsTrainerProgressBarBinding(
                this,
                centerCircle,
                centerCircleHighlight,
                endCircle,
                endCircleHighlight,
                iconBlack,
                iconDifficulty,
                iconWhite,
                progressBar,
                startCircle,
                startCircleHighlight
        )
    }

    @JvmField var visibilityMiddleCircleHighlight = false
    @JvmField var visibilityEndCircleHighlight = false

    /**
     * The argument must be a drawable resource ID, and the image is replaced immediately, with no
     * animation.
     */
    fun setDifficultyIconResource(@DrawableRes resId: Int) {
        viewBinding.iconDifficulty.setImageResource(resId)
    }

    /**
     * Alpha and both scales always move together between 0 and 1, so a hidden view keeps its
     * visibility flag and its layout space and only becomes invisible and shrunk.
     */
    fun animateViewVisibility(view: View, show: Boolean, animate: Boolean) {
        // For example, with show = true the view goes from 0 to 1; with show = false it goes from
        // 1 to 0.
        val startScale = if (show) 0f else 1f
        val endScale = if (show) 1f else 0f

        // Without animation, the final values are applied at once, which also overrides any
        // animation still running on those properties.
        if (!animate) {
            view.alpha = endScale
            view.scaleX = endScale
            view.scaleY = endScale
        } else {
            // The start values are set first, so the animation always begins from a fully hidden
            // or fully shown state, whatever the view showed before.
            view.alpha = startScale
            view.scaleX = startScale
            view.scaleY = startScale

            // The animation starts after 250 ms, lasts 300 ms and ends 550 ms after the call. With
            // a tension of 2, the overshoot carries the scale past the end value before it
            // settles, so a shown view briefly grows beyond full size.
            view.animate()
                    .alpha(endScale)
                    .scaleX(endScale)
                    .scaleY(endScale)
                    .setStartDelay(250)
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator(2f))
                    .start()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
