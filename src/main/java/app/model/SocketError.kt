/*
 * Lists socket failure kinds as singleton objects, except the two MayRecover cases, which are data
 * classes holding a nullable session id and, for missing acks, a nullable move.
 */
package app.model

import com.torsaren.sdk.board.SimpleMove

sealed class SocketError {
    object ConnectionLost : SocketError()
    object ServerError : SocketError()
    object AuthFailed : SocketError()
    object ProtocolError : SocketError()
    object Timeout : SocketError()
    data class MissingAckMayRecover(val sessionId: String?, val move: SimpleMove?) : SocketError()
    data class MissingHeartbeatMayRecover(val sessionId: String?) : SocketError()
    object UnknownError : SocketError()
}
