package com.torsaren.application.notifications.inapp

import androidx.lifecycle.i_2
import androidx.lifecycle.o_2

/**
 * Ties the view's presenter to lifecycleOwner. Only f does any work, and the other callbacks are
 * left empty.
 */
class BindManagerObserver(val view: InAppNotificationView, val lifecycleOwner: o_2) : i_2 {
    override fun a(owner: o_2) { /*no-op*/
    }

    override fun b(owner: o_2) { /*no-op*/
    }

    override fun d(owner: o_2) { /*no-op*/
    }

    override fun f(owner: o_2) {
        // Hides the view's notification if the queue still shows it, then drops the presenter so
        // the view no longer holds it.
        view.currentNotification?.run { view.presenter?.hideIfCurrent(this) }
        view.presenter = null
        lifecycleOwner.a().c(this)
    }

    override fun g(owner: o_2) { /*no-op*/
    }

    override fun e(owner: o_2) { /*no-op*/
    }
}
