package app.challenges

import com.torsaren.sdk.challenges.ChallengeWrapper

/** Told by the SDK's challenges manager about challenges received, removed and accepted (paired). */
interface ChallengeListener {
    fun onChallengeReceived(challenge: ChallengeWrapper)
    fun onChallengeRemoved(challengeId: String)
    fun onChallengeAccepted(challenge: ChallengeWrapper, sessionId: String, token: String)
    fun onChallengeResult(challenge: ChallengeWrapper, sessionId: String, playerId: String) =
        onChallengeAccepted(challenge, sessionId, playerId)
}
