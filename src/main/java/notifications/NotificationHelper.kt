/*
 * Builds and posts system notifications, each identified by a string tag, and gives every tag a
 * stable integer id. On construction it creates the channels and takes over notifications that are
 * already shown, so new ids do not clash with them. createNotification prepares a builder, and
 * showNotification posts it under the tag's id together with a dismissal broadcast. cancelMatching
 * removes tags from the shared map and from the status bar.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.torsaren.application.R
import com.torsaren.application.notifications.system.SystemNotificationBroadcastReceiver
import com.torsaren.application.notifications.system.SystemNotificationChannel

class NotificationHelper(val context: Context) {

    private val poster = NotificationManagerCompat.from(context)
    /**
     * Holds one id per tag and is shared by init, showNotification and cancelMatching.
     */
    private val notificationIds = mutableMapOf<String, Int>()
    /**
     * The next unused id. It starts at 1000 and wraps back to 1000 in showNotification.
     */
    private var nextId = 1000

    init {
        createChannels()

        // Take over the ids of displayed tagged notifications, cancel untagged and duplicate ones (all of them before Android M)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            // Listing the active notifications needs API 23, so only from that level can the shown
            // ones be reconciled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activeNotifications.forEach { statusBarNotification ->
                    val tag = statusBarNotification.tag
                    if (tag != null) {
                        // put returns the earlier id if a tag appears twice. For example, tag t
                        // shown with ids 1003 and then 1007 leaves 1007 mapped, and the
                        // notification with 1003 is cancelled.
                        val id = notificationIds.put(tag, statusBarNotification.id)
                        if (id != null) {
                            cancel(statusBarNotification.tag, id)
                        }
                    } else {
                        // A notification without a tag cannot be found by tag later, so it is
                        // removed.
                        cancel(statusBarNotification.id)
                    }
                    // If the highest shown id is 1004, nextId becomes 1005.
                    if (statusBarNotification.id >= nextId) {
                        nextId = statusBarNotification.id + 1 // Ensure next ids won't be used by already displayed notifications
                    }
                }
            } else {
                // Before API 23 nothing can be taken over, so the map stays empty and nextId stays
                // at 1000.
                cancelAll()
            }
        }
    }

    fun createNotification(
        channel: SystemNotificationChannel,
        @DrawableRes icon: Int,
        title: String,
        text: String? = null,
        openAction: Uri? = null
    ): NotificationCompat.Builder {

        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = launchIntent?.apply {
            `package` = null
            // Starts the app in a new task, or brings the app's existing task to the front.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            if (openAction != null) {
                // The URI goes into the intent data, where the launched activity can read it.
                data = openAction
            }
        }
        // FLAG_IMMUTABLE exists from API 23 on; on earlier levels no flag is passed.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags)
        // The channel id is the string from nameRes, the same value createChannels uses as the id.
        return NotificationCompat.Builder(context, context.getString(channel.nameRes)).apply {
            setSmallIcon(R.drawable.icon_notification)
            setLargeIcon(ResourcesCompat.getDrawable(context.resources, icon, null)?.toBitmap())
            setContentTitle(title)
            setContentText(text)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            // Used on devices before API 26; from API 26 on, the channel's importance applies
            // instead.
            setPriority(Notification.PRIORITY_HIGH)
        }
    }

    fun createChannels() {
        SystemNotificationChannel.values().forEach {
            val channelId = context.getString(it.nameRes)
            // descriptionRes supplies the name users see, and nameRes supplies the id.
            val channelName = context.getString(it.descriptionRes)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Channels exist only from API 26, so on earlier levels the loop does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = null
                    group = null
                    setShowBadge(true)
                    setSound(sound, null)
                    enableLights(true)
                    lightColor = 0
                    vibrationPattern = null
                    enableVibration(true)
                }
                // Creating a channel whose id already exists keeps the user's settings for it, so
                // calling this from init on every construction is harmless.
                poster.createNotificationChannel(notificationChannel)
            }
        }
    }

    fun cancelMatching(predicate: (String) -> Boolean) {
        // Matches are collected first, because removing entries from notificationIds while
        // iterating over it would throw ConcurrentModificationException.
        val matchingIds = mutableMapOf<String, Int>()
        notificationIds.forEach {
            if (predicate(it.key)) {
                matchingIds[it.key] = it.value
            }
        }
        matchingIds.forEach {
            notificationIds.remove(it.key)
            // Cancelling needs both the tag and the id under which the notification was posted.
            poster.cancel(it.key, it.value)
        }
    }

    fun showNotification(
        tag: String,
        notification: NotificationCompat.Builder
    ) {
        // A known tag reuses its id, so the new notification replaces the one already shown.
        val id = notificationIds[tag] ?: run {
            val currentId = nextId
            // For example, when nextId is Int.MAX_VALUE - 1, that id is handed out and nextId
            // returns to 1000.
            nextId = if (nextId == Int.MAX_VALUE - 1) 1000 else nextId + 1 // Ids can be reused to avoid int overflow
            notificationIds[tag] = currentId
            currentId
        }

        // Report the tag of this notification when it is dismissed
        val intent = Intent(context, SystemNotificationBroadcastReceiver::class.java).apply {
            // The receiver uses this action and the tag extra to find out which notification was
            // dismissed.
            action = "com.torsaren.notifications.system.ACTION_NOTIFICATION_REMOVED"
            putExtra("com.torsaren.notifications.system.EXTRA_NOTIFICATION_TAG", tag)
        }
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0
        // A distinct request code per notification keeps each delete intent's own tag extra
        notification.setDeleteIntent(PendingIntent.getBroadcast(context, id, intent, pendingFlags))

        // The tag and id pair identifies the notification, so cancel must later pass the same
        // pair.
        poster.notify(tag, id, notification.build())
    }
}
