/*
 * Draws the badge over the normal button in onDraw, and assigning badgeText triggers a redraw. The
 * badge's size scales with the button's text size.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.torsaren.application.R

/** Home screen button with an optional badge (e.g. a count) drawn in its top end corner. */
class HomeButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** Null hides the badge. */
    var badgeText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The circle's radius is 0.75 of textSize, and its centre sits one radius in from the top and
     * right edges, so it touches both; e.g. textSize 32 gives radius 24 and badge text 25.6.
     * Offsetting the baseline by half of ascent plus descent centres the text vertically.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = badgeText ?: return
        val radius = textSize * 0.75f
        badgePaint.color = ContextCompat.getColor(context, R.color.palette_orange)
        canvas.drawCircle(width - radius, radius, radius, badgePaint)
        badgePaint.color = Color.WHITE
        badgePaint.textSize = textSize * 0.8f
        canvas.drawText(text, width - radius, radius - (badgePaint.ascent() + badgePaint.descent()) / 2, badgePaint)
    }
}
