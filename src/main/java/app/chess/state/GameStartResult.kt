/*
 * Outcome of starting a game: still waiting, ready, cancelled, or failed during pairing or play,
 * each failure carrying its cause.
 */
package app.chess.state

import app.chess.mapping.SocketError
import com.torsaren.sdk.game.PairingErrorCause

sealed class GameStartResult {
    object Waiting : GameStartResult()
    object Ready : GameStartResult()
    object Cancelled : GameStartResult()
    data class PairingError(val cause: PairingErrorCause) : GameStartResult()
    data class PlayError(val cause: SocketError) : GameStartResult()
}
