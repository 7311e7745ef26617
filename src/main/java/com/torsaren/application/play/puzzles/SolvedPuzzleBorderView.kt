/*
 * Draws a rectangular outline just inside the view's bounds. The outline is stroked with a
 * vertical gradient in the correct or incorrect result colour, and an animator replays on the view
 * each time the result is set. Assigning correct stores the flag, schedules a redraw and starts
 * the animation. onDraw then passes the flag to drawBorder, which reuses or rebuilds the gradients
 * cached for the current height.
 */
package com.torsaren.application.play.puzzles

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.torsaren.application.R

import app.puzzles.ui.ThemeGradients
import androidx.core.content.ContextCompat

class SolvedPuzzleBorderView @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet?
) : View(context, attrs) {


    var gradientCache : ThemeGradients? = null


    /**
     * Half of the stroke width. A stroke is centred on its path, so insetting the rectangle by
     * this much keeps the whole stroke inside the view.
     */
    val halfStrokeWidth : Float =
        resources.getDimensionPixelSize(R.dimen.size_6).toFloat() / 2.0f


    val strokePaint : Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style       = Paint.Style.STROKE
            strokeWidth = halfStrokeWidth * 2
        }


    val correctColor: Int = ContextCompat.getColor(context, R.color.puzzle_solved_correct_color)

    val incorrectColor: Int = ContextCompat.getColor(context, R.color.puzzle_solved_incorrect_color)


    /**
     * The initial value does not run the setter, so no animation plays until the first assignment.
     * Assigning the same value again still restarts the animation.
     */
    var correct : Boolean = true
        set(value) {
            field = value

            invalidate()

            (AnimatorInflater.loadAnimator(context, R.animator.puzzle_solved_border) as AnimatorSet)
                .apply {
                    setTarget(this@SolvedPuzzleBorderView)
                }.run {
                    start()
                }
        }


    // Gradients fade from the result colour to transparent; they are cached for the current view height
    private fun drawBorder(canvas : Canvas, correct : Boolean) {
        val cache = gradientCache
        strokePaint.shader =
            if (cache != null && cache.index == height) {
                if (correct) cache.lightGradient else cache.darkGradient
            } else {
                // Each gradient runs from its colour at the top edge (y 0) to transparent at the
                // bottom edge (y = height), and is clamped beyond those points.
                val correctGradient =
                    LinearGradient(0f, 0f, 0f, height.toFloat(), correctColor, 0, Shader.TileMode.CLAMP)
                val incorrectGradient =
                    LinearGradient(0f, 0f, 0f, height.toFloat(), incorrectColor, 0, Shader.TileMode.CLAMP)

                gradientCache = ThemeGradients(height, correctGradient, incorrectGradient)
                if (correct) correctGradient else incorrectGradient
            }

        // With a 12 px stroke, the rectangle spans 6 to width − 6 horizontally and 6 to height − 6
        // vertically.
        canvas.drawRect(halfStrokeWidth, halfStrokeWidth, width.toFloat() - halfStrokeWidth, height.toFloat() - halfStrokeWidth, strokePaint)
    }


    override fun onDraw(canvas : Canvas) {
        super.onDraw(canvas)

        drawBorder(canvas, correct)
    }
}
