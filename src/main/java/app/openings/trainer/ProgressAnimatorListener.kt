/*
 * Copies each animation frame's value into the trainer's inner progress view, so the animator must
 * produce Float values or the cast fails.
 */
package app.openings.trainer

import android.animation.ValueAnimator
import com.torsaren.application.play.openings.OpeningsTrainerProgressBar

class ProgressAnimatorListener(
    val progressBar: OpeningsTrainerProgressBar
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        progressBar.viewBinding.progressBar.setProgress(animator.animatedValue as Float)
    }
}
