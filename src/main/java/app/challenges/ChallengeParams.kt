package app.challenges

import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool

/**
 * Pool, color and rated flag are shared. Each subclass adds the fields that its create call in
 * ChallengeSendHandler passes on.
 */
sealed class ChallengeParams(val gamePool: GamePool, val color: GameOptionsColor, val rated: Boolean) {
  class BasicParams(gamePool: GamePool, color: GameOptionsColor, rated: Boolean):
    ChallengeParams(gamePool, color, rated)

  // Challenge with a specific opponent.
  class OpponentParams(gamePool: GamePool,
                       color: GameOptionsColor,
                       rated: Boolean,
                       val opponentId: String,
                       val isFriend: Boolean):
    ChallengeParams(gamePool, color, rated)

  // Challenge to a specific opponent as a rematch for an earlier game session.
  class RematchParams(gamePool: GamePool,
                      color: GameOptionsColor,
                      rated: Boolean,
                      val opponentId: String,
                      val isFriend: Boolean,
                      val rematchForSessionId: String):
    ChallengeParams(gamePool, color, rated)

  /**
   * Only this type supplies minutes, increment, and the draw and takeback flags, all passed to
   * sendOpenChallenge.
   */
  class TimedParams(gamePool: GamePool,
                    color: GameOptionsColor,
                    rated: Boolean,
                    val minutes: Int,
                    val increment: Int,
                    val allowDraw: Boolean,
                    val allowTakeback: Boolean):
    ChallengeParams(gamePool, color, rated)
}
