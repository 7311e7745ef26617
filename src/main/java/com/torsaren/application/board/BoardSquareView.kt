/*
 * Paints one board square: a base color, an animated highlight tint over it, and an optional
 * overlay drawable stretched to the view's measured size. setHighlight and setMarked each cancel
 * their running ValueAnimator and start a new one from the value it had reached, so a change made
 * mid-fade continues from what is already on screen. onDraw reads the highlight animator's current
 * value on every pass. squareColor must be set before setHighlight or onDraw runs, because
 * defaultColor dereferences it with !!.
 */
package com.torsaren.application.board

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.board.animation.BoardSquareAnimationListener
import app.board.animation.SquareAlphaListener

class BoardSquareView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    enum class Highlight {
        NONE, REGULAR, PREMOVE, HINT, SPECIAL_RED, SPECIAL_GREEN, SPECIAL_BLUE
    }

    var highlightAnimator: ValueAnimator? = null
    var alphaAnimator: ValueAnimator? = null

    var regularHighlightColor: Int? = null
    var premoveHighlightColor: Int? = null
    var hintHighlightColor: Int? = null
    var specialRedHighlightColor: Int? = null
    var specialGreenHighlightColor: Int? = null
    var specialBlueHighlightColor: Int? = null
    var overlayDrawable: Drawable? = null
    var marked = false
    var highlight: Highlight = Highlight.NONE

    var squareColor: Int? = null
    /**
     * Throws NullPointerException while squareColor is null; both the highlight fallbacks and
     * onDraw read it.
     */
    var defaultColor: Int get() = squareColor!!
        set(value) { squareColor = value }

    fun setMarked(marked: Boolean, animate: Boolean) {
        if (this.marked != marked) {
            this.marked = marked

            // Animate
            alphaAnimator?.cancel()
            val start = (alphaAnimator?.animatedValue as? Int) ?: 0
            // The duration scales by the highlight animator's fraction: 0.4 gives 100 ms, no
            // animator gives the full 250 ms, and animate=false gives 0 ms.
            val factor = if (animate) highlightAnimator?.animatedFraction ?: 1f else 0f
            alphaAnimator = ValueAnimator.ofInt(start, if (marked) 255 else 0).apply {
                duration = (250 * factor).toLong()
                addUpdateListener(SquareAlphaListener(this@BoardSquareView))
            }.also {
                it.start()
            }
        }
    }

    fun setHighlight(highlight: Highlight, animate: Boolean) {
        if (this.highlight != highlight) {
            this.highlight = highlight

            // Animate
            highlightAnimator?.cancel()
            // This is read after cancel, so a half-finished fade restarts from the color already
            // shown; with no earlier animator it starts at the square color.
            val start = (highlightAnimator?.animatedValue as? Int) ?: defaultColor
            val factor = if (animate) highlightAnimator?.animatedFraction ?: 1f else 0f
            // A highlight with no color configured falls back to the square color, so it animates
            // to no visible tint.
            val end = when (highlight) {
                Highlight.NONE -> defaultColor
                Highlight.REGULAR -> regularHighlightColor ?: defaultColor
                Highlight.PREMOVE -> premoveHighlightColor ?: defaultColor
                Highlight.HINT -> hintHighlightColor ?: defaultColor
                Highlight.SPECIAL_RED -> specialRedHighlightColor ?: defaultColor
                Highlight.SPECIAL_GREEN -> specialGreenHighlightColor ?: defaultColor
                Highlight.SPECIAL_BLUE -> specialBlueHighlightColor ?: defaultColor
            }
            highlightAnimator = ValueAnimator.ofArgb(start, end).apply {
                duration = (250 * factor).toLong()
                addUpdateListener(BoardSquareAnimationListener(this@BoardSquareView))
            }.also {
                it.start()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        // Draw default
        canvas.drawColor(defaultColor)

        // Draw highlight (use default as a fallback value)
        val highlightColor = (highlightAnimator?.animatedValue as? Int) ?: defaultColor
        // The second fill is skipped when it equals the base color, so NONE or an unconfigured
        // highlight draws only one fill.
        if (highlightColor != defaultColor) {
            canvas.drawColor(highlightColor)
        }

        // Draw overlay
        if ((overlayDrawable?.alpha == 0).not()) overlayDrawable?.draw(canvas)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Make sure overlay is always the size of the square
        overlayDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
    }

}
