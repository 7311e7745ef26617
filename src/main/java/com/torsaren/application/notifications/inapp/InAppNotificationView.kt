/*
 * Shows one in-app notification at a time from an InAppNotificationQueue and supports action
 * buttons and drag-to-dismiss. init inflates and checks the layout, builds the binding and wires
 * the buttons. bindManager stores the queue as presenter, observes its current notification and
 * registers a BindManagerObserver that unbinds when the owner is destroyed. Before a button or
 * gesture acts, the view checks that the id of its currentNotification matches the queue's current
 * one, so a stale view cannot affect a newer notification. A touch pauses the auto-hide timer.
 * Releasing after a long enough upward drag clears the notification; otherwise the view snaps
 * back.
 */
package com.torsaren.application.notifications.inapp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.custom_views.ShadowLayout
import databinding.NotificationViewBinding
import app.inapp.InAppNotification
import app.inapp.InAppNotificationObserver
import app.inapp.InAppNotificationQueue
import app.inapp.NotificationActionClickListener

class InAppNotificationView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet, 0) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @JvmField val binding: NotificationViewBinding
    /**
     * Largest downward drag offset, in pixels, taken from a dimension resource.
     */
    val maxTranslationY = resources.getDimensionPixelSize(R.dimen.size_32)
    /**
     * Null until bindManager is called and again after the owner is destroyed.
     */
    @JvmField var presenter: InAppNotificationQueue? = null
    @JvmField var currentNotification: InAppNotification? = null

    init {
        visibility = View.INVISIBLE
        // Lets children draw outside their own bounds.
        clipChildren = false

        // Attaches the layout's children to this view, so the lookups below search them.
        inflate(context, R.layout.notification_view, this)

        // Each required child view must be present in the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val contentWithActionsContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.content_with_actions_container)
                ?: throw missingView(R.id.content_with_actions_container)
        val contentWithPuzzleResult =
            ViewBindings.findChildViewById<ShadowLayout>(this, R.id.content_with_puzzle_result)
                ?: throw missingView(R.id.content_with_puzzle_result)
        val descriptionTextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.description_text_view)
                ?: throw missingView(R.id.description_text_view)
        val descriptionWithPuzzleResult =
            ViewBindings.findChildViewById<TextView>(this, R.id.description_with_puzzle_result)
                ?: throw missingView(R.id.description_with_puzzle_result)
        val imageWithPuzzleResult =
            ViewBindings.findChildViewById<ImageView>(this, R.id.image_with_puzzle_result)
                ?: throw missingView(R.id.image_with_puzzle_result)
        val messageWithActionsTextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.message_with_actions_text_view)
                ?: throw missingView(R.id.message_with_actions_text_view)
        val messageWithPuzzleResult =
            ViewBindings.findChildViewById<TextView>(this, R.id.message_with_puzzle_result)
                ?: throw missingView(R.id.message_with_puzzle_result)
        val messageWithoutActionsTextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.message_without_actions_text_view)
                ?: throw missingView(R.id.message_without_actions_text_view)
        val negativeActionButton =
            ViewBindings.findChildViewById<ImageButton>(this, R.id.negative_action_button)
                ?: throw missingView(R.id.negative_action_button)
        val negativeActionButtonWithPuzzleResult =
            ViewBindings.findChildViewById<ImageButton>(this, R.id.negative_action_button_with_puzzle_result)
                ?: throw missingView(R.id.negative_action_button_with_puzzle_result)
        val playerColor =
            ViewBindings.findChildViewById<ImageView>(this, R.id.player_color)
                ?: throw missingView(R.id.player_color)
        val positiveActionButton =
            ViewBindings.findChildViewById<ImageButton>(this, R.id.positive_action_button)
                ?: throw missingView(R.id.positive_action_button)

        binding = NotificationViewBinding(
            this,
            contentWithActionsContainer,
            contentWithPuzzleResult,
            descriptionTextView,
            descriptionWithPuzzleResult,
            imageWithPuzzleResult,
            messageWithActionsTextView,
            messageWithPuzzleResult,
            messageWithoutActionsTextView,
            negativeActionButton,
            negativeActionButtonWithPuzzleResult,
            playerColor,
            positiveActionButton
        )
        // Acts only while this view shows the queue's current notification; the first listener that
        // handles it stops the others, and the notification is cleared either way.
        binding.positiveActionButton.setOnClickListener {
            val notification = currentNotification ?: return@setOnClickListener
            val queue = presenter ?: return@setOnClickListener
            if (queue.currentNotification.value?.notificationId == notification.notificationId) {
                // toList iterates over a snapshot, so listeners added or removed during a callback
                // do not disturb the loop.
                queue.listeners.toList().any { it.onAccept(notification) }
                queue.clearCurrent()
            }
        }
        binding.negativeActionButton.setOnClickListener(NotificationActionClickListener(this, 0))
        binding.negativeActionButtonWithPuzzleResult.setOnClickListener(NotificationActionClickListener(this, 0))
    }

    /** Shows the queue's notifications while owner lives; BindManagerObserver unbinds on destroy. */
    fun bindManager(queue: InAppNotificationQueue, owner: LifecycleOwner) {
        presenter = queue
        // LiveData delivers updates only while owner is active and removes the observer when owner
        // is destroyed. Each call adds another observer.
        queue.currentNotificationLiveData.observe(owner, InAppNotificationObserver(this, 0))
        owner.lifecycle.addObserver(BindManagerObserver(this, owner))
    }

    @JvmField var dragging = false
    /**
     * Holds the finger position minus the translation at touch-down, so the view keeps its offset
     * under the finger. For example, rawY 500 with translationY 20 gives 480, and a move to rawY
     * 530 sets translationY to 50.
     */
    var dragStartY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = when (event?.action) {
        MotionEvent.ACTION_DOWN -> {
            // Refuses a drag when nothing is shown, when a drag is already running or while alpha
            // is below 1, for example after a dismiss fade. Returning false means this view
            // receives no further events of that gesture.
            if (currentNotification == null || dragging || alpha != 1f) {
                false
            } else {
                // Stops any running slide or fade so it does not fight the finger.
                animate().cancel()
                dragStartY = event!!.rawY - translationY
                dragging = true
                presenter?.let { queue ->
                    val notification = currentNotification!!
                    // Stop the pending auto-hide while the notification is being dragged
                    if (queue.currentNotification.getValue()?.notificationId == notification.notificationId) {
                        queue.timerSubscription?.dispose()
                        queue.timerSubscription = null
                    }
                }
                true
            }
        }

        MotionEvent.ACTION_MOVE -> {
            if (!dragging) false else {
                translationY = event!!.rawY - dragStartY
                // Only downward movement is clamped; for example, with maxTranslationY 64 a
                // 100-pixel drag down stays at 64. Upward movement has no limit.
                if (translationY > maxTranslationY) {
                    translationY = maxTranslationY.toFloat()
                }
                true
            }
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            if (!dragging) false else {
                dragging = false
                val current = currentNotification
                // Dismisses when the view was dragged up more than half its height; for example,
                // with height 200 a translationY of -120 gives 120 > 100. height / 2 is integer
                // division.
                if (-translationY > height / 2) {
                    if (current != null) {
                        // Cleared before the queue call, so buttons and new touches ignore the
                        // dismissed notification.
                        currentNotification = null
                        presenter?.run {
                            // Inside run, currentNotification resolves to the queue's property,
                            // not this view's.
                            if (currentNotification.getValue()?.notificationId == current.notificationId) clearCurrent()
                        }
                    }

                    // Keeps moving up by another maxTranslationY and fades out over 150 ms; for
                    // example, -120 with max 64 ends at -184. Alpha 0 then blocks new drags.
                    animate().setInterpolator(AccelerateInterpolator()).setDuration(150).translationY(translationY - maxTranslationY).alpha(0f)
                } else {
                    // Below the threshold, the notification goes to hideIfCurrent, and the view
                    // slides back to its resting position.
                    if (current != null) presenter?.hideIfCurrent(current)
                    animate().setInterpolator(DecelerateInterpolator()).setDuration(150).translationY(0f)
                }
                true
            }
        }

        else -> {
            false
        }
    }
}
