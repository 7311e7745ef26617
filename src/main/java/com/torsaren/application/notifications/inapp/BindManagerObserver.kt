package com.torsaren.application.notifications.inapp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties the view's presenter to lifecycleOwner. Only onDestroy does any work.
 */
class BindManagerObserver(val view: InAppNotificationView, val lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Hides the view's notification if the queue still shows it, then drops the presenter so
        // the view no longer holds it.
        view.currentNotification?.run { view.presenter?.hideIfCurrent(this) }
        view.presenter = null
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
