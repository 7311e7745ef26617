package com.torsaren.application.notifications.inapp

import app.inapp.InAppNotificationQueue
import io.reactivex.functions.Consumer

/** On a change of the signed-in user, drops the notifications queued and shown for the previous one. */
@Suppress("UNUSED_PARAMETER")
class UserChangeConsumer(private val queue: InAppNotificationQueue, kind: Int) : Consumer<Any?> {
    override fun accept(user: Any?) {
        queue.queue.clear()
        queue.clearCurrent()
    }
}
