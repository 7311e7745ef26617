/*
 * Draws a row of text labels spread evenly across the view's width, each centred on its point and
 * sitting a fixed margin above the bottom edge. Setting labels triggers a redraw.
 */
package com.torsaren.application.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.torsaren.application.R
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class ChartLabelsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        textSize = resources.getDimensionPixelSize(R.dimen.chart_text_size).toFloat()
        color = ContextCompat.getColor(context, R.color.chart_text_color)
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
        }
    }
    private val textBounds = Rect()

    private val baselineMargin: Float =
        resources.getDimensionPixelSize(R.dimen.chart_text_baseline_bottom_margin).toFloat()

    var labels: List<String> = listOf()
        set(value) {
            field = value;invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Labels sit at both ends with equal gaps between, e.g. width 300 and four labels give
        // step 100 and centres at 0, 100, 200 and 300. A single label gets step 0 and is centred
        // at x 0.
        val step = if (labels.size >= 2) width.toFloat() / (labels.size - 1) else 0f
        for ((i, label) in labels.withIndex()) {
            paint.getTextBounds(label, 0, label.length, textBounds)
            // Subtracting textBounds.left removes the glyph's left bearing, so the visible ink is
            // what gets centred rather than the advance box.
            canvas.drawText(
                label,
                i * step - textBounds.width() / 2.0f - textBounds.left,
                height - baselineMargin,
                paint
            )
        }
    }
}
