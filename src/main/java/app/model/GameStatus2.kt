/*
 * Models a game's lifecycle as a closed set of states that all share a start timestamp; Running
 * has only that, while every finished state adds an end timestamp.
 */
package app.model

import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.model.GameDrawReason
import com.torsaren.sdk.model.GameWinReason

sealed class GameStatus2 {
    abstract val startTimestampMs: Long

    data class Running(override val startTimestampMs: Long) : GameStatus2()
    data class Win(
            override val startTimestampMs: Long,
            @JvmField val endTimestampMs: Long,
            @JvmField val color: PieceColor,
            val reason: GameWinReason
    ) : GameStatus2()

    data class Draw(
            override val startTimestampMs: Long,
            @JvmField val endTimestampMs: Long,
            val reason: GameDrawReason
    ) : GameStatus2()

    /**
     * Unlike Win and Draw, Error and Aborted hold only timestamps, with no color or reason.
     */
    data class Error(
            override val startTimestampMs: Long,
            @JvmField val endTimestampMs: Long
    ) : GameStatus2()

    data class Aborted(
            override val startTimestampMs: Long,
            @JvmField val endTimestampMs: Long
    ) : GameStatus2()
}
