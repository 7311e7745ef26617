/*
 * Runs one of several unrelated jobs, chosen by kind, casting target and argument to the types
 * that job expects. Kind 0 reacts to a sign-out while the main screen is open. Kind 1 forwards a
 * cloud message to the challenge handling. Any kind other than 0, 1 or 2 hands both objects to
 * FirebaseMessaging.e. A kind paired with objects of the wrong types fails at the cast with
 * ClassCastException.
 */
package app.navigation

import android.util.Base64
import app.inapp.MessageNotification
import com.torsaren.application.Chess24App
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.notifications.cloud.CloudMessagingService
import com.torsaren.sdk.protobuf.Messages
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import executor.ExecutorHolder

// kind selects which task this runnable performs
class BackgroundTask(
  private val target: Any,
  private val argument: Any,
  private val kind: Int
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        val activity = target as MainActivity
        val application = argument as Chess24App
        val fragment = activity.navHostFragment
        val config = fragment.navController.currentDestination
          ?.let { destination -> MainActivity.fragmentConfigs[destination.id] }
        // A null destination, or one with no entry in fragmentConfigs, also takes this branch, so
        // only screens whose config sets the flag to true keep the user in place.
        if (config?.allowsSignOutWithoutKick != true) {
          application.inAppNotificationManager.enqueue(
            MessageNotification(
              activity.getString(R.string.notification_automatic_sign_out)
            )
          )
          // Passing false keeps home itself on the stack and removes everything above it.
          fragment.navController.popBackStack(R.id.home_fragment, false)
        }
      }

      1 -> {
        val service = target as CloudMessagingService
        val message = argument as RemoteMessage
        val cloudMessaging = ((service.application as Chess24App).sdk).cloudMessaging
        val data = message.data
        val userId = data["userId"]
        val event = data["event"]
        var parsed: Messages.Message? = null
        try {
          parsed = Messages.Message.parseFrom(Base64.decode(event, 0))
        } catch (e: Throwable) {
          // missing or malformed payloads are dropped
        }
        // The message is ignored unless both userId and a parsed event are present.
        if (userId != null && parsed != null) {
          cloudMessaging.challengesManager.cloudMessages.f(Pair(parsed, userId))
        }
      }

      2 -> {
        val entry = target as ExecutorHolder.Entry
        throw NullPointerException()
      }

      else -> FirebaseMessaging.e(target as FirebaseMessaging, argument as ga.h)
    }
  }
}
