/*
 * Connects a chess client to an online game over a pairing socket and a play session manager,
 * exposed through GameSession. start waits for the network, gets a session identifier either
 * straight from the seek or from the first PAIRED message, and passes it to the play socket.
 * Subscriptions made at construction then react to hello, game and error messages, moving State
 * from IDLE through PAIRING and JOINING to PLAYING, or to a recoverable error state. Moves,
 * resignation, aborts and draw messages are sent as protobuf messages on the play socket, each
 * only in the states it checks. stop, or any error that is not a retryable PlayError, clears the
 * socket session and returns to IDLE.
 */
package com.torsaren.sdk.game

import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.challenges.ChallengesManager
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.socket.PairingSocketController
import com.torsaren.sdk.network.socket.SocketUtils
import com.torsaren.sdk.protobuf.Messages
import io.reactivex.rxkotlin.addTo
import extensions.endInfoFor
import app.chess.state.GameEndInfo
import app.chess.state.GameJoinInfo
import app.chess.state.GameSession
import app.chess.state.GameStartResult
import app.chess.state.GameSeek
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.AuthRepository
import app.model.GameInfo
import app.model.User
import app.chess.mapping.PlaySessionManager
import app.chess.mapping.SessionState
import app.chess.mapping.SocketError
import app.chess.mapping.toGame
import app.chess.mapping.MessageMappersKt.toPieceColor
import app.chess.mapping.MessageMappersKt.toProtoSquare
import app.chess.mapping.MessageMappersKt.toGameResult
import app.chess.mapping.MessageMappersKt.toPlayer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class OnlineGame(
        private val apiService: TokenUpdatingApiService,
        private val networkManager: NetworkManager,
        private val userProvider: AuthRepository,
        @JvmField val challengesManager: ChallengesManager,
        @JvmField val gameSource: GameSeek,
        @JvmField val pairingSocket: PairingSocketController,
        private val playSocket: PlaySessionManager
) : GameSession {

    /**
     * Holds the subscriptions made in init for the life of this object; cleanup never clears it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds only the pairing subscription made by start, so cleanup can end one attempt without
     * touching the init subscriptions.
     */
    private val sessionDisposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Read by start, applyMove and the session commands to reject calls made in the wrong phase;
     * changed by start, stop and the three handlers.
     */
    private var state = State.IDLE

    private val gameStates: Observable<SimpleMove> = playSocket.boardStates
    private val remainingTime: Observable<Long> = playSocket.heartbeats
    private val opponentMoves: Observable<SimpleMove> = playSocket.opponentStates
    private val elapsedTime: Observable<Long> = playSocket.pings

    /**
     * Each player connection change becomes the User built by toPlayer paired with its online
     * flag; getOnlineStatus exposes it.
     */
    private val drawOfferResults: Observable<Pair<User, Boolean>> =
            playSocket.playerConnections.map { (player, online) -> toPlayer(player, null) to online }

    private val drawOfferSubject = PublishSubject.create<DrawOfferStatus>()
    /**
     * Offer messages map to RECEIVED and declines to NONE, while drawOfferSubject adds the status
     * read from each game message in onGameStarted.
     */
    private val drawOffers: Observable<DrawOfferStatus> = Observable.merge(
            playSocket.offerDraws.map { DrawOfferStatus.DRAW_OFFER_RECEIVED },
            playSocket.declineDraws.map { DrawOfferStatus.DRAW_OFFER_NONE },
            drawOfferSubject
    )

    /**
     * These subjects keep no history, so events emitted before a caller subscribes are lost.
     */
    private val joinSubject = PublishSubject.create<GameJoinInfo>()
    override fun getJoinEvents(): Observable<GameJoinInfo> = joinSubject
    private val colorSubject = PublishSubject.create<Pair<GameInfo, PieceColor>>()
    override fun getTurnEvents(): Observable<Pair<GameInfo, PieceColor>> = colorSubject
    private val startSubject = PublishSubject.create<GameEndInfo>()
    /**
     * For each subscriber, take(1) passes only the first end, from either a finished game message
     * or a gameEnded message, then completes.
     */
    private val startEvents: Observable<GameEndInfo> =
            Observable.merge(
                    startSubject,
                    playSocket.gameEnded.map { (ended, color, _) -> GameEndInfo(ended.sessionId, toGameResult(ended.status, ended.gameEndReason, 0L, System.currentTimeMillis()), color, null, null) }
            ).take(1L)

    private val errorSubject = PublishSubject.create<GameStartResult>()
    /**
     * Play socket errors are wrapped as PlayError and merged with failures from start; each
     * subscriber, including the one in init, subscribes to both sources separately.
     */
    private val errors: Observable<GameStartResult> =
            Observable.merge(playSocket.errors.map { GameStartResult.PlayError(it) }, errorSubject)

    private val pendingMessages = BehaviorSubject.create<String>()

    /**
     * Because cleanup leaves disposables alone, these three subscriptions outlive stop and serve
     * every later start. With ON_ERROR_MISSING, an error on any of these streams ends that
     * subscription and goes to RxJava's global error handler.
     */
    init {
        playSocket.hellos
                .subscribe(
                        { onSessionIdentified(it) },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                ).addTo(disposables)

        playSocket.gameMessages
                .subscribe(
                        { onGameStarted(it) },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                ).addTo(disposables)

        errors
                .subscribe(
                        { onConnectionError(it) },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                ).addTo(disposables)
    }

    private fun throwInvalidState(): Nothing = throw IllegalStateException("Current state: $state")

    /**
     * Disposing the socket's own subscriptions and its pending retry comes before the session is
     * cleared. The retry is nulled after being disposed so it is not disposed twice. Disposing
     * sessionDisposables last ends the pairing subscription from start; the hello, game and error
     * subscriptions from init stay, so a later start is joined again.
     */
    private fun cleanup() {
        playSocket.disposables.clear()
        playSocket.pendingRetry?.dispose()
        playSocket.pendingRetry = null
        playSocket.clearSession()
        playSocket.connectionState = SessionState.IdleSessionState
        sessionDisposables.clear()
    }

    override fun start() {
        // Only an IDLE session can start; a second start without stop throws.
        if (state != State.IDLE) throwInvalidState()
        state = State.PAIRING
        // Once online, a running session is joined at once; any other seek is sent on the pairing
        // socket and the first PAIRED joins its session on the play socket.
        val source = gameSource
        networkManager.observeOnline()
                .flatMapObservable {
                    // A named session needs no pairing; the opponent field becomes the player id,
                    // falling back to the pairing socket's own playerId when it is empty.
                    if (source is GameSeek.SeekWithNames) Observable.just(Messages.SessionIdentifier.newBuilder().setSessionId(source.name).setPlayerId(source.opponent.ifEmpty { pairingSocket.playerId.orEmpty() }).build())
                    else pairingSocket.connected.filter { it }.take(1).flatMap {
                        when (source) {
                            is GameSeek.SeekWithColor -> pairingSocket.joinPool(source.pool)
                            is GameSeek.SeekPool -> pairingSocket.sendDeeplinkChallenge(null, source.pool, source.color, source.rated)
                            is GameSeek.SeekWithRange -> pairingSocket.sendOpenChallenge(null, source.pool, source.selectedColor, source.rated, source.minRating, source.maxRating, true, true)
                            is GameSeek.SeekCancelled -> pairingSocket.socket?.let { SocketUtils.sendMessage(it, Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE_ACCEPTED).setHandleChallenge(Messages.HandleChallenge.newBuilder().setChallengeId(source.reason))) }
                            else -> Unit
                        }
                        pairingSocket.messages.filter { it.type == Messages.MessageType.TYPE_PAIRED }.map { it.paired.session }
                    }
                }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ playSocket.connect(it) }, { errorSubject.onNext(if (it is PairingException) GameStartResult.PairingError(it.errorCause) else GameStartResult.Ready) })
                .addTo(sessionDisposables)
    }

    /**
     * Allowed from any state; a start after this pairs again from scratch.
     */
    override fun stop() {
        cleanup()
        state = State.IDLE
    }

    /**
     * Allowed while JOINING or PLAYING; if the connection state has no session or no web socket,
     * nothing is sent and no error is raised.
     */
    fun declineDraw() {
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
        // Needs PLAYING and a joined session; otherwise IllegalStateException, and a joined state
        // without a web socket throws at the non-null assertion below.
        if (state != State.PLAYING) throwInvalidState()
        val playState = playSocket.connectionState as? SessionState.JoinedSessionState ?: throw IllegalStateException()
        SocketUtils.sendMessage(
                playState.webSocket()!!,
                Messages.Message
                        .newBuilder()
                        .setType(Messages.MessageType.TYPE_MOVE)
                        .setMove(
                                Messages.Move
                                        .newBuilder()
                                        .setKnotId(1)
                                        .setEndTime(0L)
                                        .setSessionId(playState.session.sessionId)
                                        .setStartSquare(toProtoSquare(move.srcSquare))
                                        .setEndSquare(toProtoSquare(move.dstSquare))
                                        .setPromotion(
                                                when (move.promotion) {
                                                    // Both colours of a piece map to the same PieceType;
                                                    // any other promotion value falls to EMPTY.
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
        // Recorded before the timer starts so the filter and the missing-ack report both see this
        // move.
        playSocket.lastBoardState = move
        // Disposing the earlier timer keeps it from firing later and reporting this newer move,
        // which it would read from lastBoardState, as unacknowledged.
        playSocket.sessionDisposable?.dispose()
        // Start a timer for the sent move; it replaces any pending one
        val timeout: SingleSource<Long> = SingleObserveOn(
                Single.timer(PlaySessionManager.RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS),
                AndroidSchedulers.mainThread()
        )
        // Unless an ack cleared the sent move meanwhile, the timeout reports it as missing.
        val filter = io.reactivex.functions.Predicate<Long> { playSocket.lastBoardState != null }
        // Runs only when the timer fires and the filter passes; if the filter fails, the Maybe
        // completes and nothing is reported.
        val observer = MaybeCallbackObserver<Long>({ playSocket.handleError(java.io.IOException("Missing player move ack"), SocketError.SocketErrorMissingAck(playSocket.lastBoardState)) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        // Any failure while subscribing reaches the caller as a NullPointerException. An NPE is
        // rethrown unchanged; any other throwable is first passed to Exceptions.throwIfFatal and then wrapped,
        // with the original kept as the cause.
        try {
            // The filter is evaluated when the timer fires on the main thread, not now.
            io.reactivex.internal.operators.maybe.MaybeFilterSingle(timeout, filter).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }
        // Stored so the next applyMove can dispose this timer before starting its own.
        playSocket.sessionDisposable = observer
    }

    /**
     * The standard chess starting position in FEN, white to move; getStartFen always returns it.
     */
    val initialFen: String
        get() = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

    /**
     * The second element of a hello is cast to SessionIdentifier. Only PAIRING or the recoverable
     * error state moves to JOINING and emits a join; for example, after a retryable error the
     * reconnect's hello rejoins, while a hello arriving during PLAYING is ignored.
     */
    private fun onSessionIdentified(hello: Pair<*, *>) {
        if (state == State.PAIRING || state == State.NETWORK_OR_SOCKET_ERROR_MAY_RECOVER) {
            state = State.JOINING
            joinSubject.onNext(GameJoinInfo((hello.second as Messages.SessionIdentifier).sessionId))
        }
    }

    /**
     * Runs for every game message, not only the first; only JOINING advances to PLAYING, other
     * states are kept.
     */
    private fun onGameStarted(start: Triple<*, *, *>) {
        val gameMessage = start.first as Messages.GameMessage
        val player = start.second as Messages.Player
        val opponent = start.third as Messages.Player
        if (state == State.JOINING) state = State.PLAYING
        // Falls back to WHITE when the proto colour has no PieceColor; the same fallback is used
        // for the end info below.
        playingColor = toPieceColor(player.color) ?: PieceColor.WHITE
        colorSubject.onNext(gameMessage.toGame(null, null) to playingColor)
        opponentHuman = !opponent.isEngine
        playerHuman = !opponent.isEngine
        // The end is judged from the local player's colour; startSent lets only the first finished
        // message emit, so a repeated finished message takes the draw branch instead.
        val gameEnd = gameMessage.toGame(null, null).endInfoFor(toPieceColor(player.color) ?: PieceColor.WHITE)
        if (gameEnd != null && !startSent) {
            startSent = true
            startSubject.onNext(gameEnd)
        } else {
            // drawOfferedBy is compared with both player ids: the local player's id gives SENT,
            // the opponent's gives RECEIVED, any other value NONE.
            val drawStatus = when (gameMessage.meta.drawOfferedBy) {
                player.playerId -> DrawOfferStatus.DRAW_OFFER_SENT
                opponent.playerId -> DrawOfferStatus.DRAW_OFFER_RECEIVED
                else -> DrawOfferStatus.DRAW_OFFER_NONE
            }
            drawOfferSubject.onNext(drawStatus)
        }
    }

    private fun onConnectionError(result: GameStartResult) {
        // A retryable PlayError keeps the socket session so the next hello can rejoin; every other
        // result tears the session down and the caller must start again.
        state = if (result is GameStartResult.PlayError && result.cause.retryable) {
            State.NETWORK_OR_SOCKET_ERROR_MAY_RECOVER
        } else {
            cleanup()
            State.IDLE
        }
    }

    private var startSent: Boolean = false
    private var playingColor = PieceColor.WHITE

    override fun isLocalPlayer() = true

    override fun getMoveEvents(): Observable<SimpleMove> = gameStates
    override fun getPool(): GamePool = when (val seek = gameSource) {
        is GameSeek.SeekWithColor -> seek.pool
        is GameSeek.SeekPool -> seek.pool
        is GameSeek.SeekWithRange -> seek.pool
        // A challenge or running session names no pool until its game message arrives.
        else -> GamePool.UNLIMITED
    }
    /**
     * WHITE until the first game message sets the colour.
     */
    override fun getPlayingAs(): PieceColor = playingColor
    override fun getStartFen(): String = initialFen

    override fun isActive(): Boolean = false
    override fun getMoves(): List<SimpleMove> = emptyList()
    override fun canResign() = false
    override fun isDrawOfferable() = false

    override fun isPaused() = opponentHuman
    // An online clock runs on the server, so there is nothing to pause here.
    override fun pause() {}
    override fun resume() {}

    override fun isOpponentConnected() = playerHuman

    override fun getOnlineStatus(): Observable<Pair<User, Boolean>> = drawOfferResults
    override fun getLastMoveEvents(): Observable<SimpleMove> = opponentMoves
    override fun getEndEvents(): Observable<GameEndInfo> = startEvents

    override fun getError(): Observable<GameStartResult> = errors

    override fun getDrawOfferEvents(): Observable<User> = Observable.empty()

    override fun getDrawOfferStatus(): Observable<DrawOfferStatus> = drawOffers

    override fun getPlayerClock(): Observable<Long> = remainingTime

    override fun getOpponentClock(): Observable<Long> = elapsedTime

    /**
     * Same rule as declineDraw: JOINING or PLAYING only, and nothing is sent without a session and
     * web socket.
     */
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

    /**
     * Same rule as declineDraw: JOINING or PLAYING only, and nothing is sent without a session and
     * web socket.
     */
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

    /**
     * Same rule as declineDraw: JOINING or PLAYING only, and nothing is sent without a session and
     * web socket.
     */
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

    /**
     * start moves IDLE to PAIRING, a hello moves to JOINING, a game message to PLAYING;
     * NETWORK_OR_SOCKET_ERROR_MAY_RECOVER is entered only on a retryable PlayError and left by the
     * next hello or by stop.
     */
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
