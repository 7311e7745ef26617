package com.torsaren.sdk.game

import app.analysis.FileEventHandler
import app.broadcast.SharedFunctions
import app.play.callbacks.MultiFunction
import app.play.callbacks.PlayCallbackAdapter
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.challenges.ChallengeHandler
import com.torsaren.sdk.challenges.ChallengesManager
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.socket.PairingSocketController
import com.torsaren.sdk.network.socket.SocketUtils
import com.torsaren.sdk.protobuf.Messages
import app.core.SwitchingFunction
import io.reactivex.rxkotlin.addTo
import extensions.endInfoFor
import ff.l_2
import io.reactivex.internal.operators.observable.ObservableMap as t_2
import app.chess.state.GameEndInfo
import app.chess.state.GameJoinInfo
import app.chess.state.GameSession
import app.chess.state.GameStartResult
import app.chess.state.GameSeek
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.AuthRepository
import app.model.GameInfo
import app.model.User
import app.navigation.ArgumentMapper
import app.navigation.RxFunctionDispatcher
import app.subscription.observers.TickAction
import app.chess.mapping.PlaySessionManager
import app.chess.mapping.SessionState
import app.chess.mapping.toGame
import play.toPieceColor
import play.toProtoSquare
import io.reactivex.Observable as o_2
import io.reactivex.Single as u_2
import io.reactivex.SingleSource as y_2
import app.tournament.CallbackDispatcher
import app.tournament.EventConsumer

class OnlineGame(
        private val apiService: TokenUpdatingApiService,
        private val networkManager: NetworkManager,
        private val userProvider: AuthRepository,
        @JvmField val challengesManager: ChallengesManager,
        @JvmField val gameSource: GameSeek,
        @JvmField val pairingSocket: PairingSocketController,
        private val playSocket: PlaySessionManager
) : GameSession {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var state = State.IDLE

    private val gameStates: o_2<SimpleMove> = playSocket.boardStates
    private val remainingTime: o_2<Long> = playSocket.heartbeats
    private val opponentMoves: o_2<SimpleMove> = playSocket.opponentStates
    private val elapsedTime: o_2<Long> = playSocket.pings

    private val drawOfferResults: o_2<Pair<User, Boolean>> =
            t_2(playSocket.playerConnections, SwitchingFunction.playerUser).hide()

    private val drawOfferSubject = PublishSubject.create<DrawOfferStatus>()
    private val drawOffers: o_2<DrawOfferStatus> = o_2.merge(
            t_2(playSocket.offerDraws, MultiFunction.OFFER_TO_STATUS),
            t_2(playSocket.declineDraws, SharedFunctions.DECLINE_TO_STATUS),
            drawOfferSubject
    )

    private val joinSubject = PublishSubject.create<GameJoinInfo>()
    override val joinEvents: o_2<GameJoinInfo> = joinSubject
    private val colorSubject = PublishSubject.create<Pair<GameInfo, PieceColor>>()
    override val colorEvents: o_2<Pair<GameInfo, PieceColor>> = colorSubject
    private val startSubject = PublishSubject.create<GameEndInfo>()
    private val startEvents: o_2<GameEndInfo> =
            o_2.merge(
                    startSubject,
                    t_2(playSocket.gameEnded, ArgumentMapper.GAME_ENDED_TRIPLE)
            ).take(1L)

    private val errorSubject = PublishSubject.create<GameStartResult>()
    private val errors: o_2<GameStartResult> =
            o_2.merge(t_2(playSocket.errors, RxFunctionDispatcher.wrapInputState), errorSubject)

    private val pendingMessages = pf.a_2<String>()

    init {
        playSocket.hellos
                .subscribe(
                        { onSessionIdentified(it) },
                        ze.a_2.e,
                        ze.a_2.c,
                        ze.a_2.d
                ).addTo(disposables)

        playSocket.gameMessages
                .subscribe(
                        { onGameStarted(it) },
                        ze.a_2.e,
                        ze.a_2.c,
                        ze.a_2.d
                ).addTo(disposables)

        errors
                .subscribe(
                        { onConnectionError(it) },
                        ze.a_2.e,
                        ze.a_2.c,
                        ze.a_2.d
                ).addTo(disposables)
    }

    /**
     * The message carries the state at the time of the call, to show which transition was refused.
     */
    private fun throwInvalidState(): Nothing = throw IllegalStateException("Current state: $state")

    /**
     * Disposing the socket's own subscriptions and its pending retry comes before the session is
     * cleared. The retry is nulled after being disposed so it is not disposed twice. Disposing
     * disposables last ends the hello, game and error subscriptions from init, so no more session
     * events reach this object.
     */
    private fun cleanup() {
        playSocket.disposables.clear()
        playSocket.pendingRetry?.dispose()
        playSocket.pendingRetry = null
        playSocket.clearSession()
        playSocket.connectionState = SessionState.IdleSessionState.instance
        disposables.clear()
    }

    override fun start() {
        // Valid only from IDLE, so a second start without stop throws.
        if (state != State.IDLE) throwInvalidState()
        state = State.PAIRING
        networkManager.observeOnline()
                .flatMap(PlayCallbackAdapter(this, 2))
                .flatMap(ChallengeHandler(this, 1))
                .observeOn(ue.a_2.a())
                .flatMapObservable(CallbackDispatcher(this, 2))
                .subscribe(TickAction(this, 2), EventConsumer(this, 2), ze.a_2.c, ze.a_2.d)
                .addTo(disposables)
    }

    /**
     * Allowed in any state. Cleanup runs even if nothing was started.
     */
    override fun stop() {
        cleanup()
        state = State.IDLE
    }

    override fun declineDraw() {
        // Only valid while joining or playing. With no session or socket nothing is sent and no
        // error is raised. The same holds for abort, resign and offerDraw.
        if (state != State.JOINING && state != State.PLAYING) throwInvalidState()
        playSocket.connectionState.session()?.let { session ->
            playSocket.connectionState.webSocket()?.let { sock ->
                SocketUtils.sendMessage(sock, Messages.Message.newBuilder()
                        .setType(Messages.MessageType.TYPE_DECLINE_DRAW)
                        .setDeclineDraw(Messages.DeclineDraw.newBuilder()
                                .setSession(session)
                        )
                )
            }
        }
    }

    override fun applyMove(move: SimpleMove, timestamp: Long) {
        if (state != State.PLAYING) throwInvalidState()
        // Being in PLAYING is not enough: the socket must also be joined. Otherwise this throws an
        // IllegalStateException with no message, and nothing is sent.
        val playState = playSocket.connectionState as? SessionState.JoinedSessionState ?: throw IllegalStateException()
        SocketUtils.sendMessage(
                playState.webSocket,
                Messages.Message
                        .newBuilder()
                        .setType(Messages.MessageType.TYPE_MOVE)
                        .setMove(
                                Messages.Move
                                        .newBuilder()
                                        .setKnotId(1)
                                        .setEndTime(0L)
                                        .setSessionId(playState.session.sessionId)
                                        .setStartSquare(move.srcSquare.toProtoSquare())
                                        .setEndSquare(move.dstSquare.toProtoSquare())
                                        .setPromotion(
                                                when (move.promotion) {
                                                    // Both colours map to the same protocol piece type.
                                                    // Any other value falls to EMPTY, which is what a
                                                    // move with no promotion sends.
                                                    Piece.WHITE_BISHOP, Piece.BLACK_BISHOP -> Messages.PieceType.BISHOP
                                                    Piece.WHITE_KING, Piece.BLACK_KING -> Messages.PieceType.KING
                                                    Piece.WHITE_KNIGHT, Piece.BLACK_KNIGHT -> Messages.PieceType.KNIGHT
                                                    Piece.WHITE_PAWN, Piece.BLACK_PAWN -> Messages.PieceType.PAWN
                                                    Piece.WHITE_QUEEN, Piece.BLACK_QUEEN -> Messages.PieceType.QUEEN
                                                    Piece.WHITE_ROOK, Piece.BLACK_ROOK -> Messages.PieceType.ROOK
                                                    else -> Messages.PieceType.EMPTY
                                                }
                                        )
                                        .build()
                        )
        )
        // Recorded after the move is sent and before the timer starts, so it is already set when
        // the handlers built on playSocket run.
        playSocket.lastBoardState = move
        playSocket.sessionDisposable?.dispose()
        // Start a timer for the sent move; it replaces any pending one
        val timeout: y_2<Long> = SingleObserveOn(
                u_2.timer(PlaySessionManager.RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS),
                ue.a_2.a()
        )
        val filter = FileEventHandler(playSocket, 3)
        val observer = MaybeCallbackObserver(EventConsumer(playSocket, 3), ze.a_2.e, ze.a_2.c)
        // Any failure while subscribing reaches the caller as a NullPointerException. An NPE is
        // rethrown unchanged; any other throwable is first passed to Exceptions.throwIfFatal and then wrapped,
        // with the original kept as the cause.
        try {
            io.reactivex.internal.operators.maybe.MaybeFilterSingle(timeout, filter).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }
        // Kept so that the next applyMove disposes this timer before it starts its own. At most
        // one move timer is live at a time.
        playSocket.sessionDisposable = observer
    }

    /**
     * The standard chess starting position, with white to move and all castling rights.
     */
    override val initialFen: String
        get() = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

    private fun onSessionIdentified(hello: Pair<*, *>) {
        // A join is only reported from PAIRING or after a recoverable error. Hellos in JOINING or
        // PLAYING are ignored, so one session yields one join event.
        if (state == State.PAIRING || state == State.NETWORK_OR_SOCKET_ERROR_MAY_RECOVER) {
            state = State.JOINING
            // hello.second must be a SessionIdentifier; any other type throws ClassCastException
            // here.
            joinSubject.onNext(GameJoinInfo((hello.second as Messages.SessionIdentifier).sessionId))
        }
    }

    private fun onGameStarted(start: Triple<*, *, *>) {
        val gameMessage = start.first as Messages.GameMessage
        val player = start.second as Messages.Player
        val opponent = start.third as Messages.Player
        // Only JOINING moves forward to PLAYING. Game messages in any other state still emit
        // colour and either end info or draw status.
        if (state == State.JOINING) state = State.PLAYING
        // If the player's colour cannot be mapped, WHITE is used. The same fallback is used for
        // the end info below, so both events agree.
        colorSubject.onNext(gameMessage.toGame(null, null) to (player.color.toPieceColor() ?: PieceColor.WHITE))
        opponentHuman = !opponent.isEngine
        playerHuman = !opponent.isEngine
        val gameEnd = gameMessage.toGame(null, null).endInfoFor(player.color.toPieceColor() ?: PieceColor.WHITE)
        // End info is emitted at most once for the life of this object. stop does not clear
        // startSent.
        if (gameEnd != null && !startSent) {
            startSent = true
            startSubject.onNext(gameEnd)
        } else {
            // Whoever offered a draw is matched by player id. An id that matches neither side,
            // including no offer at all, gives DRAW_OFFER_NONE. This branch also runs for
            // game-over messages that arrive after end info was already sent.
            val drawStatus = when (gameMessage.meta.drawOfferedBy) {
                player.playerId -> DrawOfferStatus.DRAW_OFFER_SENT
                opponent.playerId -> DrawOfferStatus.DRAW_OFFER_RECEIVED
                else -> DrawOfferStatus.DRAW_OFFER_NONE
            }
            drawOfferSubject.onNext(drawStatus)
        }
    }

    private fun onConnectionError(result: GameStartResult) {
        // A recoverable error keeps every subscription alive, so a later hello can rejoin (see
        // onSessionIdentified). Any other error tears everything down and returns to IDLE, after
        // which start may be called again.
        state = if (result is GameStartResult.PlayError && result.cause.mayRecover) {
            State.NETWORK_OR_SOCKET_ERROR_MAY_RECOVER
        } else {
            cleanup()
            State.IDLE
        }
    }

    private var startSent: Boolean = false

    override val isLocalPlayer get() = true

    override val moveEvents: o_2<SimpleMove> get() = gameStates
    override val pool: GamePool? get() = null
    override val playingAs: PieceColor? get() = null

    override val isActive: Boolean get() = false
    override val moves: List<SimpleMove>? get() = null
    override val canResign get() = false
    override val isDrawOfferable get() = false

    override val isPaused get() = opponentHuman

    override val isOpponentConnected get() = playerHuman

    override val onlineStatus: o_2<Pair<User, Boolean>> get() = drawOfferResults
    override val lastMoveEvents: o_2<SimpleMove> get() = opponentMoves
    override val endEvents: o_2<GameEndInfo> get() = startEvents

    override val error: o_2<GameStartResult> get() = errors

    override val drawOfferEvents: o_2<User> get() = l_2.y as o_2<User>

    override val drawOfferStatus: o_2<DrawOfferStatus> get() = drawOffers

    override val playerClock: o_2<Long> get() = remainingTime

    override val opponentClock: o_2<Long> get() = elapsedTime

    override fun abort() {
        if (state != State.JOINING && state != State.PLAYING) throwInvalidState()
        playSocket.connectionState.session()?.let { session ->
            playSocket.connectionState.webSocket()?.let { sock ->
                SocketUtils.sendMessage(sock, Messages.Message.newBuilder()
                        .setType(Messages.MessageType.TYPE_ABORT)
                        .setAbort(Messages.AbortSession.newBuilder()
                                .setSession(session)
                        )
                )
            }
        }
    }

    override fun resign() {
        if (state != State.JOINING && state != State.PLAYING) throwInvalidState()
        playSocket.connectionState.session()?.let { session ->
            playSocket.connectionState.webSocket()?.let { sock ->
                SocketUtils.sendMessage(sock, Messages.Message.newBuilder()
                        .setType(Messages.MessageType.TYPE_RESIGN)
                        .setResign(Messages.Resign.newBuilder()
                                .setSession(session)
                        )
                )
            }
        }
    }

    override fun offerDraw() {
        if (state != State.JOINING && state != State.PLAYING) throwInvalidState()
        playSocket.connectionState.session()?.let { session ->
            playSocket.connectionState.webSocket()?.let { sock ->
                SocketUtils.sendMessage(sock, Messages.Message.newBuilder()
                        .setType(Messages.MessageType.TYPE_OFFER_DRAW)
                        .setOfferDraw(Messages.OfferDraw.newBuilder()
                                .setSession(session)
                        )
                )
            }
        }
    }

    override fun syncState(
            state: GameState,
            userRemoteTime: Long,
            opponentRemoteTime: Long
    ) {
    }

    override fun makeMove(moveInfo: MoveInfo, timestamp: Long) {
    }

    enum class State {
        IDLE,
        PAIRING,
        JOINING,
        PLAYING,
        NETWORK_OR_SOCKET_ERROR_MAY_RECOVER
    }

    private var playerHuman: Boolean = false
    private var opponentHuman: Boolean = false
}
