/*
 * Draws a pill-shaped bar: a full-width background track with a progress track on top. The
 * progress track's width is the view width times the progress fraction. Both colors and the
 * starting progress come from styled attributes at construction.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torsaren.application.R

class ProgressBar(context : Context, attrs: AttributeSet?) : View(context, attrs)
{
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var progress = 0f

    init
    {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressBar).apply {
            backgroundPaint.color = getColor(1, Color.LTGRAY)
            progressPaint.color = getColor(2, Color.BLUE)
            setProgress(getFloat(0, 0f))
            recycle()
        }
    }

    fun getProgress(): Float = progress

    fun setProgress(progress: Float)
    {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas)
    {
        // Using half the height as the corner radius turns each end into a semicircle.
        val infinity = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, infinity, infinity, backgroundPaint)
        // For example, a width of 200 and progress of 0.25 set right to 50. The same rect is
        // reused for both draws.
        rect.right *= progress
        canvas.drawRoundRect(rect, infinity, infinity, progressPaint)
    }
}
