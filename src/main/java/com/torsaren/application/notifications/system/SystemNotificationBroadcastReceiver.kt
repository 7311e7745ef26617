/*
 * Reacts to a notification-removed broadcast by telling the application's notification manager to
 * cancel entries whose tag equals the broadcast's tag extra.
 */
package com.torsaren.application.notifications.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torsaren.application.Chess24App

class SystemNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent?.action != "com.torsaren.notifications.system.ACTION_NOTIFICATION_REMOVED") return

        val tag = intent.getStringExtra("com.torsaren.notifications.system.EXTRA_NOTIFICATION_TAG") ?: return
        // Requires the application object to be Chess24App; any other type makes this cast throw.
        val app = context.applicationContext as Chess24App
        app.systemNotificationManager.cancelMatching { it == tag }
    }
}
