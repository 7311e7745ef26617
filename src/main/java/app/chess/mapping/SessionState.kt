/*
 * Models a game session as immutable states that reduce() advances with each incoming socket
 * message. The caller must replace Idle with ConnectingSessionState by hand. After that, a
 * TYPE_HELLO message captures the socket and a later TYPE_GAME message builds JoinedSessionState,
 * which each further TYPE_GAME replaces with a fresh instance. Other message types return the same
 * state, and ErrorSessionState keeps itself for every message.
 */
package app.chess.mapping

import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.protobuf.Messages
import okhttp3.WebSocket

/**
 * Another name for WebSocketMessage, used for the reducer's input.
 */
typealias IncomingMessage<T> = WebSocketMessage<T>

sealed class SessionState {
    // Defaults to null; only the states that know the session or socket override these.
    open fun session(): Messages.SessionIdentifier? = null
    open fun webSocket(): WebSocket? = null
    abstract fun reduce(message: IncomingMessage<Messages.Message>): SessionState

    object IdleSessionState : SessionState() {
        override fun reduce(message: IncomingMessage<Messages.Message>): SessionState {
            throw UnsupportedOperationException("New state after 'Idle' must be set manually")
        }
    }

    data class ConnectingSessionState(private val session: Messages.SessionIdentifier) : SessionState() {
        override fun session() = session

        override fun reduce(message: IncomingMessage<Messages.Message>): SessionState =
                when {
                    message.value.type == Messages.MessageType.TYPE_HELLO -> ReadyToJoinSessionState(session, message.webSocket)
                    else -> this
                }
    }

    data class ReadyToJoinSessionState(private val session: Messages.SessionIdentifier, private val webSocket: WebSocket) : SessionState() {
        override fun session() = session
        override fun webSocket() = webSocket

        override fun reduce(message: IncomingMessage<Messages.Message>): SessionState =
                when {
                    message.value.type == Messages.MessageType.TYPE_GAME -> JoinedSessionState(message.value.gameMessage, session, message.webSocket)
                    else -> this
                }
    }

    data class JoinedSessionState(@JvmField val game: Messages.GameMessage, @JvmField val session: Messages.SessionIdentifier, private val webSocket: WebSocket) : SessionState() {

        override fun session() = session
        override fun webSocket() = webSocket

        @JvmField val gamePool = GamePool.fromGame(game)
        /**
         * Throws IllegalArgumentException when the session's playerId is not among the game's
         * players; the opponent's first() throws NoSuchElementException when no other player is
         * present.
         */
        @JvmField val player = game.playersList.firstOrNull { it.playerId == session.playerId } ?: throw IllegalArgumentException("Player with id=${session.playerId} not found in session=${session.sessionId}")
        @JvmField val opponent = game.playersList.first { it.playerId != session.playerId }

        /**
         * Not a constructor property, so it is left out of equals, hashCode and copy, and it
         * starts as null in each new state built from a TYPE_GAME message.
         */
        @JvmField var pendingFen: String? = null

        override fun reduce(message: IncomingMessage<Messages.Message>): SessionState =
                when {
                    // Takes the socket from the incoming message, not the stored one.
                    message.value.type == Messages.MessageType.TYPE_GAME -> JoinedSessionState(message.value.gameMessage, session, message.webSocket)
                    else -> this
                }
    }

    data class ErrorSessionState(val throwable: Throwable) : SessionState() {
        override fun reduce(message: IncomingMessage<Messages.Message>): SessionState =
                this
    }

}
