package app.chess.mapping

import Chess24.Protobuf.Legacy.`Tournament$SubscribeLegacyBroadcast` as SubscribeLegacyBroadcast
import Chess24.Protobuf.Legacy.`Tournament$TournamentGameRequest` as TournamentGameRequest
import Chess24.Protobuf.Legacy.`Tournament$TournamentRequest` as TournamentRequest
import Chess24.Protobuf.Legacy.`Tournament$UnsubscribeLegacyBroadcast` as UnsubscribeLegacyBroadcast
import app.model.AuthRepository
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.socket.SocketUtils
import com.torsaren.sdk.protobuf.Messages
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable as o_2
import okhttp3.WebSocket

/**
 * Holds one broadcast socket; incoming messages are pushed into messageSubject and exposed through
 * messages.
 */
class BroadcastClient constructor(private val endpoint: String, private val networkManager: NetworkManager, private val authRepository: AuthRepository, private val connectionListener: ConnectionListener) {

    private val messageSubject: PublishSubject<Messages.Message> = PublishSubject.create()

    val messages: o_2<Messages.Message> = messageSubject

    interface ConnectionListener {
        fun onRetry(delay: Long)
        fun onError(cause: Throwable, willReconnect: Boolean)
    }

    sealed class ConnectionState {
        object DisconnectedState : ConnectionState()
        object ConnectingState : ConnectionState()
        class ConnectedState(val webSocket: WebSocket) : ConnectionState()
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Send methods read the socket from this state, so they only work once it is ConnectedState.
     */
    private var state: ConnectionState = ConnectionState.DisconnectedState

    private val reconnectPolicy = ReconnectPolicy(force = true)

    /**
     * Does nothing while connecting or connected, so repeated calls never start a second
     * connection attempt.
     */
    fun connectIfIdle() {
        when (state) {
            is ConnectionState.DisconnectedState -> connect()
            else -> Unit
        }
    }

    /**
     * Resets to DisconnectedState so a later connectIfIdle() will connect again.
     */
    fun disconnect() {
        disposables.e()
        state = ConnectionState.DisconnectedState
    }

    fun connect() {
        // Set before the chain starts so concurrent connectIfIdle() calls see the attempt as in
        // progress.
        state = ConnectionState.ConnectingState
        // Steps run in order: wait per the reconnect policy, open the socket, wait for its open
        // event, then attach the inbox.
        a0.c_2.l(reconnectPolicy.awaitRetry()
                .f { networkManager.openSocket(authRepository, endpoint) }
                .f { networkManager.getOpenEvent(it).map { openEvent -> openEvent.webSocket } }
                .g { it.connectWebSocketWithInbox(messageSubject) }
                .B(ue.a_2.a())
                .K({
                    // Stores the socket from the open event; later sends use this instance.
                    state = ConnectionState.ConnectedState(it)
                }, {
                    // On failure the state returns to DisconnectedState and the listener is told
                    // no reconnect will follow.
                    state = ConnectionState.DisconnectedState
                    connectionListener.onError(it, false)
                }, ze.a_2.c, ze.a_2.d), disposables)
    }

    /**
     * Throws IllegalStateException unless connected; callers must connect first.
     */
    fun subscribeToBroadcast(id: String) {
        // Copied to a local so the smart cast to ConnectedState holds for the whole method.
        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            throw IllegalStateException("Broadcast socket is not connected")
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_BROADCAST_SUBSCRIBE)
                .setSubscribeBroadcast(SubscribeLegacyBroadcast.newBuilder().setModelId(id))
        )
    }

    fun subscribeAnalysis(analysisEngineFen:String, sessionId: String, playerReward: Boolean) {
        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            throw IllegalStateException("Broadcast socket is not connected")
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_SUBSCRIBE_ANALYSIS)
                .setEngineFen(Messages.EngineFEN.newBuilder().setEngineFen(analysisEngineFen).setSessionId(sessionId).setPlayerReward(playerReward))
        )
    }

    fun requestBroadcastGame(id: String) {

        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            throw IllegalStateException("Broadcast socket is not connected")
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_BROADCAST_GET_GAME)
                .setTournamentGameRequest(TournamentGameRequest.newBuilder().setModelId(id))
        )
    }

    fun requestTournament(id: String) {
        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            throw IllegalStateException("Broadcast socket is not connected")
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_BROADCAST_GET_TOURNAMENT)
                .setTournamentRequest(TournamentRequest.newBuilder().setId(id))
        )
    }

    /**
     * Unlike the request methods, this returns silently when not connected instead of throwing.
     */
    fun unsubscribeBroadcast(id: String) {
        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            return
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_BROADCAST_UNSUBSCRIBE)
                .setUnsubscribeBroadcast(UnsubscribeLegacyBroadcast.newBuilder().setModelId(id))
        )
    }
}
