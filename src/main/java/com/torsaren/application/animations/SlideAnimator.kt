package com.torsaren.application.animations

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.animation.ResetTranslationXRunnable
import app.animation.ResetTranslationYRunnable

/**
 * This class provides functionality to slide a View into and out of its host view.
 */
object SlideAnimator {
    enum class Direction {
        LEFT, RIGHT, UP, DOWN
    }

    /**
     *
     * Animates a view with slide transition into its container (must be aligned absolutely).
     *
     * @param view The view to animate in.
     * @param startingDirection The relative direction the view slides in from.
     * @param distance The total distance the view must travel.
     * @param duration The time it takes for this view to animate. This value should be an average
     * time for example (200ms).
     * @param withAlphaAnimation Whether or not to fade in (only if view is not already fully visible).
     * @param endAction A [Runnable] to be executed at the end of the animation.
     */
    fun animateIn(view: View, startingDirection: Direction, distance: Int, duration: Int = 200,
                  withAlphaAnimation: Boolean = false, endAction: Runnable? = null) {
        if (distance < 0) throw IllegalArgumentException("Distance must be greater than or equal to zero")
        if (duration <= 0) throw IllegalArgumentException("Duration must be greater than zero")

        // The listener is cleared before cancelling so the cancel below does not notify a previous
        // caller's listener.
        view.animate().setListener(null)    // Cancel any listener
        view.animate().cancel()        // Cancel any animation

        if (withAlphaAnimation) {
            // If visibility is already VISIBLE and alpha is already 1 then we don't need to do anything
            if (view.visibility == View.VISIBLE && view.alpha == 1f) {
                // Returns without starting an animation, so endAction is not run in this case.
                return
            }

            // Prepare visibility
            view.visibility = View.VISIBLE
        }

        when (startingDirection) {
            Direction.LEFT -> {
                // If translation is not at where it should be (constrained by start or end)
                if (!(view.translationX > 0 && view.translationX <= distance)) {
                    val alpha: Float?

                    if (withAlphaAnimation) {
                        // Starts fully transparent only when fading; otherwise the current alpha
                        // is left untouched.
                        alpha = 0f
                    } else {
                        alpha = null
                    }

                    applyTranslationX(view, distance, alpha)
                }

                animateInHorizontal(view, distance, duration, withAlphaAnimation, endAction)
            }
            Direction.RIGHT -> {
                if (!(view.translationX < 0 && view.translationX >= -distance)) {
                    val alpha: Float?

                    if (withAlphaAnimation) {
                        alpha = 0f
                    } else {
                        alpha = null
                    }

                    // Apply the translation to the view (+ alpha)
                    applyTranslationX(view, -distance, alpha)
                }

                animateInHorizontal(view, distance, duration, withAlphaAnimation, endAction)
            }
            Direction.UP -> {
                if (!(view.translationY > 0 && view.translationY <= distance)) {
                    val alpha: Float?

                    if (withAlphaAnimation) {
                        alpha = 0f
                    } else {
                        alpha = null
                    }

                    applyTranslationY(view, distance, alpha)
                }

                animateInVertical(view, distance, duration, withAlphaAnimation, endAction)
            }
            Direction.DOWN -> {
                if (!(view.translationY < 0 && view.translationY >= -distance)) {
                    val alpha: Float?

                    if (withAlphaAnimation) {
                        alpha = 0f
                    } else {
                        alpha = null
                    }

                    applyTranslationY(view, -distance, alpha)
                }

                animateInVertical(view, distance, duration, withAlphaAnimation, endAction)
            }
        }
    }

    /**
     * Animates a view with slide transition out of its container (must be aligned absolutely).
     *
     * @param view The view to animate out.
     * @param startingDirection The relative direction you want this view to exit.
     * @param distance The total distance the view must travel.
     * @param duration The time it takes for this view to animate. This value should be an average
     * time for example (200ms).
     * @param withAlphaAnimation Whether or not to fade out.
     * @param finalVisibility The final visibility of the view when animation ends (INVISIBLE or GONE)
     * @param endAction A [Runnable] to be executed at the end of the animation.
     */
    fun animateOut(view: View, startingDirection: Direction, distance: Int, duration: Int = 200,
                   withAlphaAnimation: Boolean = false, finalVisibility: Int = View.INVISIBLE,
                   endAction: Runnable? = null) {
        if (distance < 0) throw IllegalArgumentException("Distance must be greater than or equal to zero")
        if (duration <= 0) throw IllegalArgumentException("Duration must be greater than zero")

        view.animate().setListener(null)    // Cancel any listener
        view.animate().cancel()        // Cancel any animation

        // If the alpha animation is selected but the view visibility is GONE or INVISIBLE do nothing.
        if (withAlphaAnimation && view.visibility != View.VISIBLE) return

        // When the translation is snapped back to 0, a fading view is also reset to opaque so the
        // fade starts from 1.
        var remainingAlpha: Float? = null   // If not using alpha we want to set the alpha to null
        if (withAlphaAnimation) {   // By default alpha will be back to 1 (VISIBLE)
            remainingAlpha = 1f
        }

        when (startingDirection) {
            Direction.LEFT -> {
                // An offset already between -distance and 0 is kept. Only positions outside that
                // range are reset to 0 before sliding out.
                if (view.translationX > 0 || view.translationX < -distance) {
                    applyTranslationX(view, 0, remainingAlpha)
                }

                animateOutHorizontal(view, -distance, duration, withAlphaAnimation, finalVisibility, endAction)
            }
            Direction.RIGHT -> {
                if (view.translationX < 0 || view.translationX > distance) {
                    applyTranslationX(view, 0, remainingAlpha)
                }

                animateOutHorizontal(view, distance, duration, withAlphaAnimation, finalVisibility, endAction)
            }
            Direction.UP -> {
                if (view.translationY > 0 || view.translationY < -distance) {
                    applyTranslationY(view, 0, remainingAlpha)
                }

                animateOutVertical(view, -distance, duration, withAlphaAnimation, finalVisibility, endAction)
            }
            Direction.DOWN -> {
                if (view.translationY < 0 || view.translationY > distance) {
                    applyTranslationY(view, 0, remainingAlpha)
                }

                animateOutVertical(view, distance, duration, withAlphaAnimation, finalVisibility, endAction)
            }
        }
    }

    fun animateInHorizontal(view: View, distance: Int, duration: Int, withAlphaAnimation: Boolean,
                            endAction: Runnable?) {
        // If any horizontal offset then do it relatively
        val animDuration = (duration * Math.abs((view.translationX / (1f * distance)))).toInt()

        if (withAlphaAnimation) {
            decelerateAnimator(view, animDuration).translationX(0f)
                    .alpha(1f)
                    .withEndAction(endAction)
        } else {
            decelerateAnimator(view, animDuration).translationX(0f)
                    .withEndAction(endAction)
        }
    }

    fun animateOutHorizontal(view: View, distance: Int, duration: Int, withAlphaAnimation: Boolean,
                             finalVisibility: Int, endAction: Runnable?) {
        // If any horizontal offset then do it relatively
        val animDuration = (duration * Math.abs((distance - view.translationX) / (1f * distance))).toInt()

        if (withAlphaAnimation) {
            // finalVisibility is applied at the end of both the fading and the non-fading path.
            accelerateAnimator(view, animDuration).translationX(distance.toFloat())
                    .alpha(0f)
                    .withEndAction(ResetTranslationXRunnable(view, finalVisibility, endAction))
        } else {
            accelerateAnimator(view, animDuration).translationX(distance.toFloat())
                    .withEndAction { view.visibility = finalVisibility; view.translationX = 0f; endAction?.run() }
        }
    }

    /**
     * Entries slow down towards their resting position.
     */
    fun decelerateAnimator(view: View, duration: Int) : ViewPropertyAnimator {
        return view.animate().setInterpolator(DecelerateInterpolator())
                .setDuration(duration.toLong())
    }

    /**
     * Exits speed up as they leave.
     */
    fun accelerateAnimator(view: View, duration: Int) : ViewPropertyAnimator {
        return view.animate().setInterpolator(AccelerateInterpolator())
                .setDuration(duration.toLong())
    }

    fun animateInVertical(view: View, distance: Int, duration: Int, withAlphaAnimation: Boolean,
                          endAction: Runnable?) {
        // If any vertical offset then do it relatively
        val animDuration = (duration * Math.abs((view.translationY / (1f * distance)))).toInt()

        if (withAlphaAnimation) {
            decelerateAnimator(view, animDuration).translationY(0f)
                    .alpha(1f)
                    .withEndAction(endAction)
        } else {
            decelerateAnimator(view, animDuration).translationY(0f)
                    .withEndAction(endAction)
        }
    }

    fun animateOutVertical(view: View, distance: Int, duration: Int, withAlphaAnimation: Boolean,
                           finalVisibility: Int, endAction: Runnable?) {
        // If any vertical offset then do it relatively
        val animDuration = (duration * Math.abs((distance - view.translationY) / (1f * distance))).toInt()

        if (withAlphaAnimation) {
            accelerateAnimator(view, animDuration).translationY(distance.toFloat())
                    .alpha(0f)
                    .withEndAction(ResetTranslationYRunnable(view, finalVisibility, endAction))
        } else {
            accelerateAnimator(view, animDuration).translationY(distance.toFloat())
                    .withEndAction { view.visibility = finalVisibility; view.translationY = 0f; endAction?.run() }
        }
    }

    /**
     * distance is the absolute translation to set, not an offset added to the current one. A null
     * alpha leaves the view's alpha unchanged.
     */
    fun applyTranslationX(view: View, distance: Int, alpha: Float?) {
        view.translationX = distance.toFloat()

        if (alpha != null) {
            view.alpha = alpha
        }
    }

    fun applyTranslationY(view: View, distance: Int, alpha: Float?) {
        view.translationY = distance.toFloat()

        if (alpha != null) {
            view.alpha = alpha
        }
    }
}
