/*
 * Keeps the app's process in the foreground with an ongoing notification while the app is in the
 * background. The companion's state is a small state machine shared between update and
 * onStartCommand. update moves Idle to Start and asks the system to start the service, and
 * onStartCommand then calls startForeground and moves to Running. A stop request that arrives
 * during Start becomes StartAndStop, so onStartCommand still promotes the service before stopping
 * it. Both entry points check for the main thread because state has no synchronization.
 */
package com.torsaren.application.lifecycle

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core.KeepAliveNotification
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.notifications.system.SystemNotificationChannel
import notifications.NotificationHelper

class KeepAliveService : Service() {

    companion object {
        /**
         * Written only by update and onStartCommand, and both of them throw unless they run on the
         * main thread.
         */
        var state: ServiceState = ServiceState.Idle

        /**
         * Fails with ClassCastException if the application object is not a Chess24App.
         */
        fun getNotificationFactory(context: Context): NotificationHelper {
            return (context.applicationContext as Chess24App).systemNotificationManager
        }

        /**
         * In the background with a notification, starts the service or refreshes its notification;
         * otherwise stops it (after it has started, if it is still starting). Main thread only.
         */
        @JvmStatic
        fun update(context: Context, foreground: Boolean, notification: KeepAliveNotification?) {
            if (Looper.getMainLooper() != Looper.myLooper()) throw RuntimeException("This method must be called from main thread")
            val current = state
            // Being in the foreground or having a null notification counts as a stop request and
            // falls to the else-if branches, where Idle and StartAndStop are left unchanged.
            if (!foreground && notification != null) {
                when (current) {
                    is ServiceState.Idle -> {
                        // Set before starting, so onStartCommand finds Start and has the
                        // notification to show.
                        state = ServiceState.Start(notification)
                        ContextCompat.startForegroundService(context, Intent(context, KeepAliveService::class.java))
                    }
                    is ServiceState.Start, is ServiceState.StartAndStop -> state = ServiceState.Start(notification)
                    is ServiceState.Running -> NotificationManagerCompat.from(context).notify(1, getNotificationFactory(context)
                        .createNotification(notification.channel, notification.iconResId, notification.title, notification.description).build())
                }
            } else if (current is ServiceState.Start) {
                // It is too early to stop here, because after startForegroundService the service
                // still has to call startForeground. onStartCommand does that and then stops.
                state = ServiceState.StartAndStop(current.notification)
            } else if (current is ServiceState.Running) {
                state = ServiceState.Idle
                context.stopService(Intent(context, KeepAliveService::class.java))
            }
        }

        sealed class ServiceState {
            class StartAndStop(val notification: KeepAliveNotification) : ServiceState()
            class Start(val notification: KeepAliveNotification) : ServiceState()
            object Running : ServiceState()
            object Idle : ServiceState()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Service must be started from the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw RuntimeException("This method must be called from main thread")
        }

        val currentState = state
        // A start command that arrives while the state is Running falls to the else branch and
        // throws IllegalStateException.
        when (currentState) {
            is ServiceState.Start -> {
                state = ServiceState.Running
                // Destructures the notification in the order channel, icon, title, description.
                val (channel, iconResId, title, description) = currentState.notification
                startForeground(
                    1,
                    getNotificationFactory(this).createNotification(channel, iconResId, title, description).setOngoing(true).build()
                )
            }
            is ServiceState.StartAndStop -> {
                state = ServiceState.Idle
                val (channel, iconResId, title, description) = currentState.notification
                startForeground(
                    1,
                    getNotificationFactory(this).createNotification(channel, iconResId, title, description).setOngoing(true).build()
                )
                stopSelf()
            }
            // Reached if the service starts while nothing is pending. It still enters the
            // foreground with a generic game-channel notification before it stops itself.
            ServiceState.Idle -> {
                startForeground(
                    1,
                    getNotificationFactory(this).createNotification(SystemNotificationChannel.GAME, R.drawable.icon_notification, "").setOngoing(true).build()
                )
                stopSelf()
            }
            else -> throw IllegalStateException("Current state: $currentState")
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
