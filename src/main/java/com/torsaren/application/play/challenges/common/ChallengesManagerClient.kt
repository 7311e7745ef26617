/*
 * Turns challenge events into notifications for the user. For each event it uses the in-app queue
 * when the app is in the foreground and a system notification otherwise. Received and accepted
 * events are handled in a coroutine on the given scope, which reads isForeground before choosing;
 * removals run directly on the calling thread. System notifications are tagged with a prefix plus
 * the challenge or session id, and removal builds the same tag format to cancel them.
 */
package com.torsaren.application.play.challenges.common

import android.content.Context
import android.net.Uri
import app.challenges.ChallengeListener
import app.inapp.NotificationCallback as ChallengeNotificationCallback
import app.inapp.ColoredNotification
import app.inapp.InAppNotificationQueue
import com.torsaren.application.R
import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration
import com.torsaren.application.notifications.system.SystemNotificationChannel
import com.torsaren.sdk.challenges.ChallengeWrapper
import app.challenges.ChallengeTexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notifications.NotificationHelper

class ChallengesManagerClient(
    private val context: Context,
    private val notificationManager: InAppNotificationQueue,
    private val systemNotificationManager: NotificationHelper,
    private val isForeground: Flow<Boolean>,
    private val coroutineScope: CoroutineScope
) : ChallengeListener {

    override fun onChallengeReceived(challenge: ChallengeWrapper) {
        coroutineScope.launch {
            // first() suspends until isForeground emits and then takes that single value, so the
            // foreground check is made once per event rather than tracked.
            if (isForeground.first()) {
                // A rematch and a new challenge use different texts, and both are filled in with
                // the opponent's name.
                val text = if (challenge.isRematch) {
                    context.getString(
                        R.string.notification_rematch_offer_received,
                        ChallengeTexts.opponentName(challenge, context)
                    )
                } else {
                    context.getString(
                        R.string.notification_challenge_received,
                        ChallengeTexts.opponentName(challenge, context)
                    )
                }

                notificationManager.enqueue(
                    // Accept and decline buttons.
                    ColoredNotification(
                        text,
                        ChallengeTexts.timeControl(challenge, context),
                        challenge.playerColor,
                        ChallengeNotificationCallback.Received(challenge),
                        true,
                        true,
                        InAppNotificationShowDuration.NORMAL
                    )
                )
            } else {
                // The tag ties this notification to the challenge. onChallengeRemoved rebuilds it
                // to cancel the notification; for example, challenge id 42 gives the tag c_42.
                val tag = "c_${challenge.challengeId}"

                // Tapping opens the received-challenges deep link, not the single challenge.
                systemNotificationManager.showNotification(
                    tag = tag,
                    notification = systemNotificationManager.createNotification(
                        channel = SystemNotificationChannel.CHALLENGES,
                        icon = R.drawable.icon_notification_challenge,
                        title = challenge.buildDisplayName(),
                        text = context.getString(
                            R.string.notification_challenge_received_alternate,
                            ChallengeTexts.timeControl(challenge, context)
                        ),
                        openAction = Uri.parse("c24://challenges/received")
                    )
                )
            }
        }
    }

    override fun onChallengeRemoved(challengeId: String) {
        // Only in-app entries whose callback is a Received callback for this id are dropped;
        // Accepted notifications for the same challenge stay queued.
        notificationManager.removeMatching {
            it is ColoredNotification
                    && it.callback is ChallengeNotificationCallback.Received
                    && it.callback.challenge.challengeId == challengeId
        }
        // Cancels only the system notification tagged c_ plus the id. Accepted-game notifications
        // use the s_ prefix and are left in place.
        systemNotificationManager.cancelMatching {
            it == "c_" + challengeId
        }
    }

    override fun onChallengeAccepted(challenge: ChallengeWrapper, sessionId: String, token: String) {
        coroutineScope.launch {
            if (isForeground.first()) {
                notificationManager.enqueue(
                    // A join button only.
                    ColoredNotification(
                        context.getString(
                            R.string.notification_challenge_accepted,
                            ChallengeTexts.opponentName(challenge, context)
                        ),
                        ChallengeTexts.timeControl(challenge, context),
                        challenge.playerColor,
                        ChallengeNotificationCallback.Accepted(sessionId, token, challenge),
                        true,
                        false,
                        InAppNotificationShowDuration.NORMAL
                    )
                )
            } else {
                // Keyed by session id rather than challenge id, and the notification opens the
                // game deep link for that session.
                val tag = "s_$sessionId"

                systemNotificationManager.showNotification(
                    tag = tag,
                    notification = systemNotificationManager.createNotification(
                        channel = SystemNotificationChannel.CHALLENGES,
                        icon = R.drawable.icon_notification_online_game,
                        title = context.getString(R.string.notification_game_started),
                        text = context.getString(
                            R.string.notification_challenge_accepted_alternate,
                            challenge.buildDisplayName()
                        ),
                        openAction = Uri.parse("c24://game/$sessionId")
                    )
                )
            }
        }
    }

    /**
     * Adds the rating only when playerElo is positive. For example, playerElo 1500 formats the
     * name and 1500 through custom_game_nickname_with_rating, while 0 returns the plain opponent
     * name. As a member extension it can only be called with this client in scope.
     */
    fun ChallengeWrapper.buildDisplayName(): String {
        val string = ChallengeTexts.opponentName(this, context)
        return if (playerElo > 0)
            context.getString(R.string.custom_game_nickname_with_rating, string, playerElo)
        else
            string
    }
}
