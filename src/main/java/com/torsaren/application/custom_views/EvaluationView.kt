package com.torsaren.application.custom_views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.analysis.Evaluation

/**
 * The evaluation bar: White's share (0 to 1) is drawn light, the rest dark; along the longer side,
 * White from the bottom (or the left).
 */
class EvaluationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val whitePaint = Paint().apply { color = Color.WHITE }
    private val blackPaint = Paint().apply { color = Color.DKGRAY }
    private var animator: ValueAnimator? = null
    var whiteShare = 0.5f
        private set

    /** Moves the bar to [share] (0: Black winning, 1: White winning), animated or at once. */
    fun animateEvaluation(share: Float, animate: Boolean) {
        animator?.cancel()
        val target = share.coerceIn(0f, 1f)
        if (!animate) {
            whiteShare = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(whiteShare, target).apply {
            addUpdateListener { whiteShare = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun setFraction(fraction: Float, animate: Boolean) = animateEvaluation(fraction, animate)

    /** Shows [evaluation]: mates and wins fill the bar; pawns map linearly over ±4. */
    fun setScore(evaluation: Evaluation?) = animateEvaluation(when (evaluation) {
        is Evaluation.LosingMate, Evaluation.BlackWin -> 0f
        is Evaluation.WinningMate, Evaluation.WhiteWin -> 1f
        is Evaluation.Pawns -> (evaluation.pawns + 4f) / 8f
        else -> 0.5f
    }, true)

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (h >= w) {
            val split = h * (1 - whiteShare)
            canvas.drawRect(0f, 0f, w, split, blackPaint)
            canvas.drawRect(0f, split, w, h, whitePaint)
        } else {
            val split = w * whiteShare
            canvas.drawRect(0f, 0f, split, h, whitePaint)
            canvas.drawRect(split, 0f, w, h, blackPaint)
        }
    }
}
