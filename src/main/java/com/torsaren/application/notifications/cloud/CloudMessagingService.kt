package com.torsaren.application.notifications.cloud

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.appevents.k_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import app.navigation.BackgroundTask
import app.tasks2.SendEventsOperationsTask as DispatchTask
import app.tasks2.TokenUploadTask

class CloudMessagingService : FirebaseMessagingService() {

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only notification intents are changed. Missing extras count as an empty Bundle, so they are
     * treated as not a notification. The edits must happen before super.handleIntent reads the
     * intent.
     */
    override fun handleIntent(intent: Intent) {
        if (NotificationParams.isNotification(intent.extras ?: Bundle())) {
            val campaignId = intent.getStringExtra("campaignId")
            // FirebaseMessagingService callbacks run off the main thread, so this work is posted
            // to the main looper.
            mainHandler.post(DispatchTask(this, campaignId, 0))

            intent.getStringExtra("deepLink")?.let { deepLink ->
                intent.putExtra("gcm.n.link", deepLink)
            }
            intent.putExtra("com.torsaren.application.marketing", true)
        }

        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a notification payload go to BackgroundTask. Any exception thrown by
        // the other path is swallowed by runCatching.
        if (message.notification == null) {
            mainHandler.post(BackgroundTask(this, message, 1))
        } else {
            runCatching { k_2.s0(this, message) }
        }
    }

    override fun onNewToken(token: String) {
        mainHandler.post(TokenUploadTask(this, token))
    }
}
