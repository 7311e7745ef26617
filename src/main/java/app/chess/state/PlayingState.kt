/*
 * Play phase of a game: waiting, playing with an optional hinted move, or finished.
 */
package app.chess.state

import com.torsaren.sdk.board.SimpleMove

sealed class PlayingState {
    object Waiting : PlayingState()

    data class Playing(val hint: SimpleMove? = null) : PlayingState()

    object Finished : PlayingState()
}
