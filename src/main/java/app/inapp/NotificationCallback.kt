package app.inapp

import com.torsaren.sdk.challenges.ChallengeWrapper

/** What accepting a challenge notification leads to: the received challenge, or the game it started. */
sealed class NotificationCallback {
    abstract val challenge: ChallengeWrapper

    class Received(override val challenge: ChallengeWrapper) : NotificationCallback()
    class Accepted(val sessionId: String, val token: String, override val challenge: ChallengeWrapper) : NotificationCallback()
}
