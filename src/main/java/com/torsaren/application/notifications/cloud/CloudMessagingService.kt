/*
 * Receives Firebase Cloud Messaging traffic for the app. For notification intents, handleIntent
 * records a stats event, copies the deepLink extra to gcm.n.link and adds a marketing flag before
 * the superclass processes the intent. onMessageReceived sends data-only messages to the
 * challenges manager as decoded protobuf events, and shows messages that carry a notification
 * payload as a system notification. Firebase delivers these callbacks off the main thread, so work
 * on app state is posted through mainHandler.
 */
package com.torsaren.application.notifications.cloud

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.net.Uri
import android.util.Base64
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2.CampaignView
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.notifications.system.SystemNotificationChannel
import com.torsaren.sdk.protobuf.Messages
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import app.tasks2.TokenUploadTask

class CloudMessagingService : FirebaseMessagingService() {

    val mainHandler = Handler(Looper.getMainLooper())

    override fun handleIntent(intent: Intent) {
        // A missing extras bundle is checked as an empty one.
        if (NotificationParams.isNotification(intent.extras ?: Bundle())) {
            val campaignId = intent.getStringExtra("campaignId")
            // campaignId may be null and is passed as is; tracking runs on the main thread.
            mainHandler.post { (application as Chess24App).statsService.track(StatsEvent.NotificationReceived(CampaignView(campaignId))) }

            // Copied into the extras before super.handleIntent reads them.
            intent.getStringExtra("deepLink")?.let { deepLink ->
                intent.putExtra("gcm.n.link", deepLink)
            }
            intent.putExtra("com.torsaren.application.marketing", true)
        }

        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a notification payload carry a pairing event for the challenges
        // manager; those with one are shown as a system notification. Any exception thrown by
        // the other path is swallowed by runCatching.
        val app = application as Chess24App
        // Only the decode and dispatch are posted to the main thread; the notification branch runs
        // on the calling thread.
        if (message.notification == null) mainHandler.post {
            val userId = message.data["userId"]
            // Missing or malformed events are dropped.
            val event = runCatching { Messages.Message.parseFrom(Base64.decode(message.data["event"], Base64.DEFAULT)) }.getOrNull()
            // The event goes out only when both userId and the event are present, paired as event
            // to userId.
            if (userId != null && event != null) app.sdk.challengesManager.cloudMessages.onNext(event to userId)
        } else runCatching {
            val n = message.notification!!
            // The tag is "m_" plus campaignId, so a missing campaignId gives "m_null". A null
            // title becomes an empty string.
            app.systemNotificationManager.showNotification("m_" + message.data["campaignId"], app.systemNotificationManager.createNotification(
                SystemNotificationChannel.MISCELLANEOUS, R.drawable.icon_notification_challenge, n.title ?: "", n.body,
                message.data["deepLink"]?.let(Uri::parse)))
        }
    }

    override fun onNewToken(token: String) {
        // Runs the token upload task on the main thread with this service and the new token.
        mainHandler.post(TokenUploadTask(this, token))
    }
}
