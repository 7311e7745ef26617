/*
 * Draws a timer as a rounded-rectangle outline: a full background stroke, then a foreground stroke
 * over the same outline that shrinks as progress grows. Setting progress triggers a redraw. Each
 * onDraw rebuilds the path from the current size, measures its length, and offsets a single dash
 * by progress times that length. The foreground therefore covers the first (1 − progress) of the
 * outline, starting at the top centre and running down the left side first.
 */
package com.torsaren.application.play.puzzles

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

import com.torsaren.application.R
import androidx.core.content.ContextCompat


class PuzzleTimerView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    /**
     * Each assignment schedules a redraw. 0 draws the whole foreground outline and 1 draws none of
     * it. For example, 0.25 leaves the first 75% visible.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val pathMeasure = PathMeasure()


    /**
     * Used as the width and height of each corner's arc oval, so the drawn corner radius is
     * size_16 itself.
     */
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.size_16) * 2f
    /**
     * Half the stroke width. Edges are inset by this much so the stroke is not clipped at the view
     * bounds.
     */
    private val strokeRadius: Float =
        resources.getDimensionPixelSize(R.dimen.size_4) / 2f

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * strokeRadius
        color = ContextCompat.getColor(context, R.color.puzzle_timer_background_color)
    }

    private val foregroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * strokeRadius
        color = ContextCompat.getColor(context, R.color.puzzle_timer_foreground_color)
    }

    override fun onDraw(canvas: Canvas) {
        val top = strokeRadius
        val left = strokeRadius
        val right = width - strokeRadius
        val bottom = height - strokeRadius
        // Rounded rectangle outline, starting and ending at the top centre
        path.reset()
        path.moveTo(width / 2f, top)
        path.lineTo(left + cornerRadius, top)
        // The arc runs from 270° to 180°, turning the top-left corner. forceMoveTo false joins it
        // to the preceding line, so the path stays one continuous contour.
        path.arcTo(left, top, left + cornerRadius, top + cornerRadius, 270f, -90f,
            false)
        path.lineTo(left, bottom - cornerRadius)
        path.arcTo(left, bottom - cornerRadius, left + cornerRadius, bottom, 180f, -90f,
            false)
        path.lineTo(right - cornerRadius, bottom)
        path.arcTo(right - cornerRadius, bottom - cornerRadius, right, bottom,
            90f, -90f, false)
        path.lineTo(right, top + cornerRadius)
        path.arcTo(right - cornerRadius, top, right, top + cornerRadius, 0f, -90f,
            false)
        path.lineTo(width / 2f, top)

        canvas.drawPath(path, backgroundPaint)

        // forceClosed is false because the path already returns to its starting point, so the
        // measured length is exactly the outline's perimeter.
        pathMeasure.setPath(path, false)
        val length = pathMeasure.length

        // A single dash as long as the outline, shifted by the progress
        foregroundPaint.pathEffect = DashPathEffect(
            floatArrayOf(length, length),
            progress * length
        )

        // Drawn after the background so the remaining portion sits on top of it.
        canvas.drawPath(path, foregroundPaint)
    }

}
