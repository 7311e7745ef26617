/*
 * Draws a round check mark: a filled circle in the unchecked colour, with a smaller dot in the
 * checked colour on top when checked. Assigning checked redraws the view, but assigning either
 * colour does not, so callers must invalidate after changing a colour.
 */
package com.torsaren.application.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class ChartCheckBox(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    var checked = false
        set(value) {
            field = value;invalidate()
        }
    var uncheckedColor: Int = Color.LTGRAY
    var checkedColor: Int = Color.BLACK

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat();val height = height.toFloat()
        // The circle fits the shorter side, e.g. a 40x30 view gives radius 15 and, when checked,
        // an inner dot of radius 7.5.
        val radius = min(width, height) / 2.0f
        canvas.save()
        canvas.translate(width / 2.0f, height / 2.0f)
        paint.color = uncheckedColor
        canvas.drawCircle(0.0f, 0.0f, radius, paint)
        if (checked) {
            paint.color = checkedColor
            canvas.drawCircle(0.0f, 0.0f, radius / 2.0f, paint)
        }
        canvas.restore()
    }
}
