/*
 * Applies each animated Int value to a board square's overlay drawable as its alpha, then redraws
 * the square.
 */
package app.board.animation

import android.animation.ValueAnimator
import com.torsaren.application.board.BoardSquareView

class SquareAlphaListener(
    val boardSquare: BoardSquareView,
) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animator: ValueAnimator)
    {
        val overlayDrawable = boardSquare.overlayDrawable
        if (overlayDrawable != null) {
            // The animator must produce Int values, or this cast throws.
            overlayDrawable.alpha = animator.animatedValue as Int
        }
        boardSquare.invalidate()
    }
}
