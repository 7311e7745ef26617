/*
 * Draws a histogram of 67 fixed bar heights across the view, painting with the active paint those
 * bars whose value range lies inside activeFrom..activeTo. maxValue spreads the bars evenly over
 * 0..maxValue, so each covers maxValue/67 of it, and its setter redraws. activeFrom and activeTo
 * are plain fields that trigger no redraw, so changing them takes an invalidate call to show.
 */
package com.torsaren.application.play.game_options

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.torsaren.application.R

class GameOptionsRatingBars(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Each entry is a fraction of the view height, from 0 (nothing drawn above the bottom) to 1
     * (full height).
     */
    private val barHeights = listOf(
        0.026f, 0.0f, 0.0f, 0.132f, 0.237f, 0.132f, 0.237f, 0.342f, 0.237f, 0.342f, 0.026f, 0.132f, 0.237f, 0.342f, 0.237f, 0.342f,
        0.684f, 0.868f, 0.632f, 0.447f, 0.737f, 0.447f, 0.684f, 0.684f, 0.868f, 0.868f, 0.737f, 0.868f, 1.0f, 0.895f, 0.605f, 0.684f,
        0.737f, 0.868f, 1.0f, 1.0f, 0.895f, 0.737f, 0.684f, 0.868f, 0.605f, 0.737f, 0.868f, 0.632f, 0.737f, 0.447f, 0.553f, 0.342f,
        0.684f, 0.342f, 0.237f, 0.237f, 0.342f, 0.447f, 0.0f, 0.342f, 0.0f, 0.0f, 0.132f, 0.237f, 0.237f, 0.132f, 0.237f, 0.0f,
        0.447f, 0.342f, 0.237f
    )
    private val barSpacing: Int
    private val inactivePaint: Paint
    private val activePaint: Paint
    @JvmField var activeFrom = 0
    @JvmField var activeTo = 0
    private var valueStep = 0f

    var maxValue: Int = 0
        set(value) {
            field = value
            // Spread over the 67 bars, so the last bar ends at maxValue.
            valueStep = field.toFloat() / barHeights.size
            invalidate()
        }

    init {
        barSpacing = resources.getDimensionPixelSize(R.dimen.game_options_rating_bars_spacing)
        inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply { color = ContextCompat.getColor(context, R.color.game_options_rating_bars_inactive) }
        activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply { color = ContextCompat.getColor(context, R.color.game_options_rating_bars_active) }
        // Going through the setter computes valueStep; with 100, each bar spans about 1.49.
        maxValue = 100
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width
        val viewHeight = height.toFloat()
        // The width left after the 66 gaps is split equally; for example, 400 px with 2 px spacing
        // gives (400-132)/67 = 4 px per bar.
        val barWidth = (viewWidth - (barHeights.size - 1) * barSpacing).toFloat() / barHeights.size
        var barPosition = 0f
        barHeights.forEachIndexed { index, height ->
            val fromValue = index * valueStep
            val toValue = (index + 1) * valueStep
            // Bars grow up from the bottom edge: height 0.5 in a 200 px view gives a top of 100.
            val top = viewHeight - height * viewHeight
            val bottom = viewHeight
            val left = barPosition
            val right = left + barWidth
            // A bar is active only when its whole range starts at or after activeFrom and ends
            // at or before activeTo.
            val paint = if (fromValue >= activeFrom && toValue <= activeTo) activePaint else inactivePaint
            canvas.drawRect(left, top, right, bottom, paint)
            barPosition += barWidth + barSpacing
        }
    }
}
