/*
 * Wraps a Challenge message for one side, set either by isOpponent or by comparing the player id
 * with a user id, and derives color, rating, rematch status and time settings from it.
 */
package com.torsaren.sdk.challenges

import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.protobuf.Messages

/**
 * Wrapper for the Challenge protobuf object.
 *
 * Provides convenient accessors to fields.
 */
class ChallengeWrapper(val challenge: Messages.Challenge, val isOpponent: Boolean) {

    var flagged: Boolean = false

    val challengeId: String
        get() = challenge.id

    /**
     * Computed once, on first access. Both colors set gives RANDOM. With only black set, the
     * opponent view gets WHITE. With black unset, the creator view gets WHITE. Every other case
     * gives BLACK.
     */
    val playerColor: GameOptionsColor by lazy {
        var playerColor = GameOptionsColor.BLACK
        var opponentColor = GameOptionsColor.WHITE

        val color = challenge.search.color
        if (color.w && color.b) {
            playerColor = GameOptionsColor.RANDOM
        } else if (if (color.b) isOpponent else !isOpponent) {
            playerColor = opponentColor
        }
        playerColor
    }

    constructor(challenge: Messages.Challenge, userId: String) :
            this(challenge, challenge.player.id != userId)

    val playerElo: Int
        get() {
            // Returns the other party's rating: the challenge player's when isOpponent is true,
            // else the opponent's.
            val opponentInfo = if (isOpponent) challenge.player else challenge.opponent
            return opponentInfo.elo
        }

    // check for the existence of a parent challenge to identify rematches
    val isRematch: Boolean
        get() = challenge.rematchFor.length > 0

    /**
     * Both time values come from the white side's time control.
     */
    val baseTime: Int
        get() = challenge.pool.timeControl.w.base

    val increment2: Int
        get() = challenge.pool.timeControl.w.increment
}
