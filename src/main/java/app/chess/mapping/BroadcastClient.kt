/*
 * Keeps one authenticated WebSocket connection to a broadcast endpoint and relays its incoming
 * messages to subscribers on the Android main thread. connect() chains a wait from the reconnect
 * policy, an authorization call and the socket's message stream into one RxJava subscription held
 * in disposables. The first message moves state to ConnectedState and stores its socket. The
 * request methods read that socket from state to send typed protobuf messages, so they work only
 * after that first message has arrived. A stream error puts state back to DisconnectedState and
 * reports to the listener, and disconnect() cancels the chain.
 */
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.network.socket.AccessToken
import com.torsaren.sdk.network.socket.WebSocketManager
import okhttp3.WebSocket

class BroadcastClient constructor(private val endpoint: String, private val networkManager: NetworkManager, private val authRepository: AuthRepository, private val connectionListener: ConnectionListener) {

    /**
     * PublishSubject replays nothing, so an observer of messages sees only messages that arrive
     * after it subscribes.
     */
    private val messageSubject: PublishSubject<Messages.Message> = PublishSubject.create()

    /**
     * Typed as Observable so callers observe the stream rather than push into the subject.
     */
    val messages: Observable<Messages.Message> = messageSubject

    /**
     * connect's error handler always passes willReconnect=false to onError.
     */
    interface ConnectionListener {
        fun onRetry(delay: Long)
        fun onError(cause: Throwable, willReconnect: Boolean)
    }

    sealed class ConnectionState {
        object DisconnectedState : ConnectionState()
        object ConnectingState : ConnectionState()
        class ConnectedState(val webSocket: WebSocket) : ConnectionState()
    }

    /**
     * Holds the connect() subscription; clear() in disconnect() disposes it but leaves the
     * container usable for the next connect().
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Written only by connect(), its callbacks and disconnect(); the send methods read it to find
     * the socket.
     */
    var state: ConnectionState = ConnectionState.DisconnectedState
        private set

    private val reconnectPolicy = ReconnectPolicy(true)

    /**
     * Starts connect() only from DisconnectedState, so calls made while connecting or connected
     * are ignored; connect() itself does not check state.
     */
    fun connectIfIdle() {
        when (state) {
            is ConnectionState.DisconnectedState -> connect()
            else -> Unit
        }
    }

    /**
     * Disposing the chain stops further messages from reaching this client without running the
     * error callback, so the state is reset here.
     */
    fun disconnect() {
        disposables.clear()
        state = ConnectionState.DisconnectedState
    }

    fun connect() {
        // Set before the chain starts so connectIfIdle() will not start a second chain while the
        // wait and authorization are pending.
        state = ConnectionState.ConnectingState
        // Steps run in order: wait per the reconnect policy, get an access token, open the socket,
        // then feed its messages into the inbox.
        disposables.add(reconnectPolicy.awaitRetry()
                .flatMap { authRepository.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID) }
                .flatMapObservable { WebSocketManager(endpoint, AccessToken(it.user.fullUser.uuid, it.authToken.value)).messages }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The first message (the server's hello) stores the socket; later sends use
                    // this instance. The listener gets the server-minus-client time difference.
                    if (state !is ConnectionState.ConnectedState) {
                        state = ConnectionState.ConnectedState(it.webSocket)
                        connectionListener.onRetry(it.value.hello.serverTime - System.currentTimeMillis())
                    }
                    messageSubject.onNext(it.value)
                }, {
                    // A failure in the wait, authorization or socket stream ends the chain; state
                    // returns to DisconnectedState so connectIfIdle() can start over.
                    state = ConnectionState.DisconnectedState
                    connectionListener.onError(it, false)
                }))
    }

    fun subscribeToBroadcast(id: String) {
        // Copied into a local val because Kotlin can't smart-cast a mutable property; the check
        // and the socket read then see the same value.
        val state = this.state

        if (state !is ConnectionState.ConnectedState) {
            // Throws rather than queueing, so callers must wait for ConnectedState, for example by
            // reacting to the first item on messages.
            throw IllegalStateException("Broadcast socket is not connected")
        }

        val webSocket = state.webSocket

        SocketUtils.sendMessage(webSocket, Messages.Message.newBuilder()
                .setType(Messages.MessageType.TYPE_BROADCAST_SUBSCRIBE)
                .setSubscribeBroadcast(SubscribeLegacyBroadcast.newBuilder().setModelId(id))
        )
    }

    /**
     * Sends the engine FEN together with the session id and reward flag, behind the same
     * connection guard as the other senders.
     */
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

    /**
     * Asks for one broadcast game by model id; throws when not connected.
     */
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

    /**
     * Asks for a tournament by id; throws when not connected.
     */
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

    fun unsubscribeBroadcast(id: String) {
        val state = this.state

        // Unlike the other senders, a missing connection is not an error here: nothing is sent and
        // the call just returns.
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
