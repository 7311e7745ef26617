/*
 * Outcomes of a challenge command: Pending, Ignored, Reset and Failed carry no data, Created
 * carries the challenge, pairing and opponent ids plus a ChallengeWrapper, and Removed carries a
 * challenge id.
 */
package app.challenges

import com.torsaren.sdk.challenges.ChallengeWrapper

sealed class ChallengeCommand {
  object Pending: ChallengeCommand()
  object Ignored: ChallengeCommand()
  class Created(
    val challengeId: String,
    val pairingId: String,
    val opponentId: String,
    val wrapper: ChallengeWrapper
  ): ChallengeCommand()
  object Reset: ChallengeCommand()
  class Removed(val challengeId: String): ChallengeCommand()

  object Failed: ChallengeCommand()
}
