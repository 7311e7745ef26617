/*
 * Classifies socket failures, where the retryable flag marks whether a retry may follow; only
 * ClosedSocketError is not retryable.
 */
package app.chess.mapping

import com.torsaren.sdk.board.SimpleMove

sealed class SocketError(val retryable: Boolean) {
    object ClosedSocketError : SocketError(false)
    object TimeoutSocketError : SocketError(true)
    data class SocketErrorMissingAck(val move: SimpleMove?) : SocketError(true)
    object UnknownSocketError : SocketError(true)
}
