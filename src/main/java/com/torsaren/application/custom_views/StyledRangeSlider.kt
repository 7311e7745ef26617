/*
 * Draws a Material range slider by hand: a rounded inactive track across the full width, a rounded
 * active segment between the outer values, and a shadowed thumb drawable at each value. Each
 * value's position comes from valueToFraction, which mirrors fractions in right-to-left layouts,
 * and activeRange reorders the ends so the active segment runs left to right. Colors, sizes and
 * the drawable are read once at construction, while the shadow bitmap is built on first draw.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.torsaren.application.R
import com.google.android.material.slider.RangeSlider
import java.util.Collections

/**
 * Simple styled range slider based on Material DS
 */
class StyledRangeSlider
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : RangeSlider(context, attrs, 0) {

    private val activeTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slider_track_active)
        style = Paint.Style.FILL
    }

    private val inactiveTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slider_track_inactive)
        style = Paint.Style.FILL
    }

    private val trackCornerRadius = context.resources.getDimensionPixelSize(R.dimen.size_2).toFloat()

    private val trackHeight = context.resources.getDimensionPixelSize(R.dimen.size_8).toFloat()

    private val thumbSize = context.resources.getDimensionPixelSize(R.dimen.range_slider_thumb_size)

    // Bounds are a fixed thumbSize square at the origin, so onDraw places each thumb by
    // translating the canvas instead of changing bounds.
    private val thumbDrawable = ContextCompat.getDrawable(context, R.drawable.slider_thumb)
        ?.apply { setBounds(0, 0, thumbSize, thumbSize) }

    // Built once on first use and reused for every thumb. The bitmap is twice the thumb size to
    // leave room for the blur; the canvas is shifted half a thumb so the square sits centered, and
    // the rect is pushed down by offset so the shadow falls below the thumb.
    private val thumbShadow: Bitmap by lazy {
        val thumbShadowSize = thumbSize * 2
        Bitmap.createBitmap(thumbShadowSize, thumbShadowSize, Bitmap.Config.ARGB_8888).apply {
            val shadowCanvas = Canvas(this)
            val shadowRadius = resources.getDimensionPixelSize(R.dimen.size_8).toFloat()
            val offset = resources.getDimensionPixelSize(R.dimen.size_4).toFloat()
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.palette_shadow_color_secondary)
                maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
            }
            shadowCanvas.translate(thumbSize / 2.0f, thumbSize / 2.0f)
            shadowCanvas.drawRect(0f, offset, thumbSize.toFloat(), thumbSize.toFloat() + offset, paint)
        }
    }

    // Start and end of the active segment as fractions of the width. With a single value the
    // segment starts at valueFrom, so the fill runs from the track start to the thumb. In RTL,
    // values 20 and 80 on 0..100 give mirrored fractions 0.8 and 0.2, and the swap returns [0.2,
    // 0.8] so the left edge stays smaller.
    private val activeRange: FloatArray
        get() {
            val valueMax = Collections.max(values)
            var valueMin = Collections.min(values)
            if (values.size == 1) {
                valueMin = valueFrom
            }
            val fractionMin = valueToFraction(valueMin)
            val fractionMax = valueToFraction(valueMax)
            return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                floatArrayOf(fractionMax, fractionMin)
            } else {
                floatArrayOf(fractionMin, fractionMax)
            }
        }

    private fun valueToFraction(value: Float): Float {
        // For example 25 on 0..100 gives 0.25, or 0.75 once mirrored for RTL.
        val fraction = (value - valueFrom) / (valueTo - valueFrom)
        return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) 1 - fraction else fraction
    }

    override fun onDraw(canvas: Canvas) {
        val trackTop = (height - trackHeight) / 2
        canvas.drawRoundRect(0f, trackTop, width.toFloat(), trackTop + trackHeight, trackCornerRadius, trackCornerRadius, inactiveTrackPaint)

        // Skips the active segment when every value sits at valueFrom, where it would have zero
        // width.
        if (Collections.max(values) > valueFrom) {
            val activeRange = activeRange
            val left = activeRange[0] * width
            val right = activeRange[1] * width
            canvas.drawRoundRect(left, trackTop, right, trackTop + trackHeight, trackCornerRadius, trackCornerRadius, activeTrackPaint)
        }

        val thumbTop = trackTop + (trackHeight / 2)
        for (value in values) {
            // Save and restore keep one thumb's translation from adding onto the next.
            canvas.save()
            // Centers the thumb horizontally on its value; the translate below also centers it
            // vertically on the middle of the track.
            val thumbLeft = (valueToFraction(value) * width) - thumbSize / 2.0f
            canvas.translate(thumbLeft, thumbTop - thumbSize / 2.0f)
            // The shadow bitmap is twice the thumb size, so drawing it half a thumb up and left
            // lines its center up with the thumb's center.
            canvas.drawBitmap(thumbShadow, -thumbSize / 2.0f, -thumbSize / 2.0f, null as Paint?)
            thumbDrawable?.draw(canvas)
            canvas.restore()
        }
    }
}
