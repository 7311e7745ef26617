/*
 * Declined, Expired or Accepted. Accepted stores only challengeId and sessionId; opponentId and
 * challenge are plain constructor parameters and are not kept.
 */
package app.challenges

import com.torsaren.sdk.protobuf.Messages

sealed class ChallengeStatus {
    object Declined : ChallengeStatus()
    object Expired : ChallengeStatus()
    class Accepted(
        val challengeId: String,
        val sessionId: String,
        opponentId: String,
        challenge: Messages.Challenge
    ) : ChallengeStatus()
}
