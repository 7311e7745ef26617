/*
 * A notification filter that accepts every in-app notification.
 */
package com.torsaren.application.notifications.inapp

import app.inapp.InAppNotification

internal object AcceptAllNotifications : (InAppNotification) -> Boolean {
    override fun invoke(notification: InAppNotification) = true
}
