/*
 * Drives one online game session: it gives the base controller a GameBoardController, subscribes
 * to the session's event streams, and moves through GameControllerState as the session connects,
 * receives game info, plays and ends. Session events come in through the companion's static
 * handlers, which check the state, update the board and clocks, and call the GameListener client.
 * Two ClockTimer instances hold the local time (whiteClock) and the opponent's time (blackClock);
 * updateClocks decides which one runs and republishes both through BehaviorSubjects. A state sync
 * or a clock at zero starts an acknowledgement wait with a five-second timer, and the next move or
 * game info returns the controller to PLAYING. connect must be called from IDLE, and finishGame
 * and dispose stop the clocks and the session.
 */
package com.torsaren.sdk.game

import app.chess.mapping.SocketError
import app.chess.state.ClockTimer
import app.chess.state.GameBoardController
import app.chess.state.GameJoinInfo
import app.chess.state.GameListener
import app.chess.state.GameSession
import app.chess.state.GameStartResult
import app.model.SocketError as GameError
import app.model.GameInfo
import com.torsaren.sdk.board.BestMoveProvider
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.MoveInfo
import app.chess.state.GameEndInfo
import com.torsaren.sdk.board.EnginePersonality
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.model.GamePool
import io.reactivex.rxkotlin.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Controller for a game session.
 */
class GameController internal constructor(
    internal val game: GameSession,
    initialPersonality: EnginePersonality?,
    private val gameControllerClient: GameListener,
    private val isRealTime: Boolean
) : BaseController(game.startFen, game.moves ?: emptyList(), initialPersonality) {
    // Track disposables
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Handle of the pending five-second acknowledgement timer; every path that ends the wait
     * disposes it and sets it to null, so an old timer cannot call handleError later.
     */
    private var ackTimeoutTask: Disposable? = null

    /**
     * Null until onSessionCreated stores the join info's id; handleError passes it into the
     * recoverable errors it reports.
     */
    private var gameSessionId: String? = null
    var state: GameControllerState = GameControllerState.IDLE
        /**
         * Each assignment also publishes the new state name as debug info, so every transition is
         * visible without extra calls.
         */
        private set(value) { field = value; publishDebugInfo(mapOf("game_controller_state" to value.toString())) }

    /**
     * Null until the first game info arrives, then mirrors GameInfo.isRated.
     */
    var rated: Boolean? = null

    /**
     * Seeded from the board's undo stack and refreshed in cancelMove; the BehaviorSubject replays
     * the latest value to new subscribers.
     */
    private val canUndoRelay: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(board.undoStackSize > 0)
    val canUndo: Observable<Boolean> = canUndoRelay.hide()

    private val canRedoRelay: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(redoCount > 0)
    val canRedo: Observable<Boolean> = canRedoRelay.hide()

    /**
     * Holds the local player's time: game.playerClock and the local player's info in onGameInfo
     * feed it, whatever its name says.
     */
    @JvmField val whiteClock: ClockTimer = ClockTimer(100L)
    /**
     * Each updateClocks call emits (running, pausedMs, remainingMs); there is no value until the
     * first call.
     */
    private val whiteClockRelay = BehaviorSubject.create<Triple<Boolean, Long, Long>>()
    val whiteClockObservable = whiteClockRelay.hide()

    /**
     * Holds the opponent's time, fed by game.opponentClock and the other player's info.
     */
    private val blackClock = ClockTimer(100L)
    private val blackClockRelay = BehaviorSubject.create<Triple<Boolean, Long, Long>>()
    val blackClockObservable = blackClockRelay.hide()

    /**
     * Starts at DRAW_OFFER_NONE; offerDraw sets DRAW_OFFER_SENT, and the session's drawOfferStatus
     * stream overwrites it.
     */
    private val drawOfferStatusRelay =
        BehaviorSubject.createDefault(DrawOfferStatus.DRAW_OFFER_NONE)
    val drawOfferStatusObservable: Observable<DrawOfferStatus> = drawOfferStatusRelay

    /**
     * Filled from game.pool at construction and replaced on each game info by the pool that
     * matches the local time control.
     */
    private val gamePoolRelay = BehaviorSubject.create<GamePool>()
    val gamePoolObservable = gamePoolRelay.hide()

    val gameEvents = game.onlineStatus

    val moveHistory = game.drawOfferEvents

    /** Session id of the opponent's connection, from the session's online status. */
    @JvmField var pendingSessionId: String? = null

    /** The game's end info goes to the client once the game is finished. */
    @JvmField val endInfoRelay = io.reactivex.functions.Consumer<GameEndInfo> { gameControllerClient.onResult(it) }

    /**
     * The board callbacks below send state changes and moves to the session and answer the board's
     * queries from the controller state.
     */
    init {
        boardController = object : GameBoardController {
            override fun loadBoard(board: Board) {
                // Ignore
            }

            // Only a live game forwards the board state. The ack wait starts first, so for the
            // local player the controller is already in FINISHED_WAITING_FOR_ACK when the session
            // gets the sync with both remaining times.
            override fun setGameState(state: GameState) {
                if (this@GameController.state == GameControllerState.WAITING_FOR_GAME_INFO ||
                    this@GameController.state == GameControllerState.PLAYING) {
                    startAckWait()
                    game.syncState(state, whiteClock.remainingMs, blackClock.remainingMs)
                }
            }

            // Plays the engine's opponent move, but only while PLAYING and while the session
            // reports a draw offer is possible; otherwise it does nothing.
            override fun reset() {
                if (state != GameControllerState.PLAYING) {
                    // Ignore
                } else if (!game.isDrawOfferable()) {
                    // Ignore
                } else {
                    // Random delay, shorter when the clock's base time is at most one minute
                    val moveDelay = if (blackClock.pausedMs > TimeUnit.MINUTES.toMillis(1)) {
                        // Example: a paused base of 180000 ms is more than 60000 ms, so the delay
                        // is drawn from 1000 to 2999 ms; a base of 60000 ms gives 500 to 1999 ms.
                        Random.nextLong(1000L, 3000L)
                    } else {
                        Random.nextLong(500L, 2000L)
                    }
                    // The state is checked again inside the callback because the engine answers
                    // only after the delay, and by then the game may have finished or failed.
                    getBestOpponentMove(moveDelay) { moveInfo ->
                        if (state == GameControllerState.PLAYING) {
                            // stop the clock
                            blackClock.stop()
                            if (state == GameControllerState.PLAYING) {
                                // Send the moveInfo info
                                game.makeMove(moveInfo, blackClock.remainingMs)
                            }
                        }
                    }
                }
            }

            // Always null, so the board never holds a move waiting for confirmation.
            override fun getPendingMove(): Pair<SimpleMove, Boolean>? = null

            override fun confirmMove() {
                // A confirmed move recomputes the clocks with canRedo true, which allows the
                // timers to be started or stopped; the periodic tick passes false and only
                // republishes.
                updateClocks(true)
            }

            override fun cancelMove() {
                // Both relays are re-evaluated from the board, so undo and redo availability
                // matches the restored position.
                canUndoRelay.onNext(board.undoStackSize > 0)
                canRedoRelay.onNext(redoCount > 0)
            }

            override fun isInteractive() = true

            // checkNotDisposed runs first; when it returns, the answer is always true.
            override fun isFlipped(): Boolean {
                    checkNotDisposed()
                    return true
                }

            override fun flip() {
                // Flipping stops only the local clock and does not restart it.
                whiteClock.stop()
            }

            override fun canUndo(): Boolean {
                checkNotDisposed()
                return true
            }

            override fun canRedo(): Boolean {
                // Stepping forward through the moves is allowed in any game, also once it is finished.
                checkNotDisposed()
                return true
            }

            override fun isLegalMove(from: Square, to: Square?): Boolean {
                // A move can be entered only in a real-time game that is PLAYING, and then only
                // with no redo steps left or while the session can be resigned and is active; &&
                // short-circuits, so the disposal check runs only for real-time games.
                return isRealTime &&
                    run {
                        checkNotDisposed()
                        state == GameControllerState.PLAYING
                    } &&
                    (redoCount == 0 || ((game.canResign() && game.isActive())))
            }

            override fun selectMove(move: SimpleMove) {
                // The local move goes to the session together with the local clock's remaining
                // time.
                game.applyMove(move, whiteClock.remainingMs)
            }
        }

        // Applies the colour and pool the session already knows, before any game info arrives.
        game.playingAs?.let { setPlayerColor(it) }
        game.pool?.let { gamePoolRelay.onNext(it) }

        // Observe the game session
        game.moveEvents.subscribe { onLocalMove(this, it) }.addTo(disposables)
        // Each handler is added to disposables, as is the clock merge below, so finishGame's
        // clear() and dispose() stop them all together.
        game.lastMoveEvents.subscribe { onOpponentMove(this, it) }.addTo(disposables)
        // Clock and draw-offer updates call checkInGame first, so one that arrives outside a live
        // game throws in the subscriber and leaves the clock unchanged.
        game.playerClock.subscribe { checkInGame(); whiteClock.setRemaining(it) }.addTo(disposables)
        game.opponentClock.subscribe { checkInGame(); blackClock.setRemaining(it) }.addTo(disposables)
        game.drawOfferStatus.subscribe { checkInGame(); drawOfferStatusRelay.onNext(it) }.addTo(disposables)
        game.joinEvents.subscribe { onSessionCreated(this, it) }.addTo(disposables)
        game.turnEvents.subscribe { onGameInfo(this, it) }.addTo(disposables)
        game.onlineStatus.subscribe { pendingSessionId = it.first.uuid }.addTo(disposables)
        // checkInGame rejects late end events, finishGame moves to FINISHED and clears every
        // subscription, this one included, and only then does the client get the end info.
        game.endEvents.subscribe { checkInGame(); finishGame(); endInfoRelay.accept(it) }.addTo(disposables)
        game.error.subscribe { handleError(it) }.addTo(disposables)

        // Ticks from both timers share one handler, so a tick from either clock recomputes and
        // republishes both.
        val combinedIntervals = Observable.merge(
            whiteClock.remainingObservable,
            blackClock.remainingObservable
        )
        combinedIntervals.subscribe { onClockTimeout(this, it) }.addTo(disposables)
    }

    /**
     * Entering PLAYING cancels any pending ack timer; this is how a move or game info ends the
     * acknowledgement wait.
     */
    fun startPlaying() {
        state = GameControllerState.PLAYING
        ackTimeoutTask?.dispose()
        ackTimeoutTask = null
        gameControllerClient.onDrawOffer()
    }

    /**
     * The ack timer is cancelled, both clocks stop, all subscriptions are cleared with clear(),
     * which leaves the composite usable unlike dispose(), and the session is stopped.
     */
    fun finishGame() {
        state = GameControllerState.FINISHED
        ackTimeoutTask?.dispose()
        ackTimeoutTask = null

        whiteClock.stop()
        blackClock.stop()

        // Stop observing game changes
        disposables.clear()

        game.stop()
    }

    /**
     * Only one offer can be outstanding: a second call while DRAW_OFFER_SENT throws, and
     * checkInGame throws outside a live game.
     */
    fun offerDraw() {
        checkInGame()
        if (drawOfferStatusRelay.value == DrawOfferStatus.DRAW_OFFER_SENT) {
            throw IllegalStateException(
                "Draw offer already sent, draw offer status: ${drawOfferStatusRelay.value}"
            )
        }
        drawOfferStatusRelay.onNext(DrawOfferStatus.DRAW_OFFER_SENT)
        game.abort()
    }

    /**
     * A retryable PlayError outside FINISHED_WAITING_FOR_ACK returns the controller to CONNECTING,
     * stops both clocks and may tell the client recovery is possible. Every other error finishes
     * the game and reports a final error, including a PlayError that arrives while still in the
     * ack wait, such as the ack timer's own.
     */
    fun handleError(error: GameStartResult) {
        checkNotDisposed()
        if (error is GameStartResult.PlayError &&
            error.cause.retryable &&
            state != GameControllerState.FINISHED_WAITING_FOR_ACK) {
            state = GameControllerState.CONNECTING
            ackTimeoutTask?.dispose()
            ackTimeoutTask = null
            gameControllerClient.onFinished()
            refresh()
            whiteClock.stop()
            blackClock.stop()
            val cause = error.cause
            // Only missing-ack and unknown socket causes send the client a message; other
            // retryable causes get none.
            when (cause) {
                is SocketError.SocketErrorMissingAck ->
                    gameControllerClient.onMove(GameError.MissingAckMayRecover(gameSessionId, cause.move))
                is SocketError.UnknownSocketError ->
                    gameControllerClient.onMove(GameError.MissingHeartbeatMayRecover(gameSessionId))
                else -> {
                    // no-op
                }
            }
        } else {
            // finishGame runs before the client hears of the error, so clocks and subscriptions
            // are already stopped by then.
            finishGame()
            gameControllerClient.onMove(
                when (error) {
                    is GameStartResult.PairingError ->
                        when (error.cause.ordinal) {
                            // The cause is mapped by its enum position, so reordering that enum
                            // changes the reported error; position 0 and positions above 6 fall
                            // back to Timeout.
                            1 -> GameError.ConnectionLost
                            2 -> GameError.AuthFailed
                            3 -> GameError.ProtocolError
                            4, 5, 6 -> GameError.ServerError
                            else -> GameError.Timeout
                        }
                    is GameStartResult.Waiting -> GameError.UnknownError
                    else -> GameError.Timeout
                }
            )
        }
    }

    /**
     * Only IDLE may connect, so a second call, or a call after dispose, throws; the session's join
     * event then moves the controller on.
     */
    fun connect() {
        if (state != GameControllerState.IDLE) {
            throwInvalidState()
        }
        state = GameControllerState.CONNECTING
        game.start()
    }

    /**
     * Only the three listed states count as in game; IDLE, CONNECTING, FINISHED and DISPOSED
     * throw.
     */
    fun checkInGame() {
        if (
            state == GameControllerState.WAITING_FOR_GAME_INFO ||
            state == GameControllerState.PLAYING ||
            state == GameControllerState.FINISHED_WAITING_FOR_ACK // waiting for acknowledgment
        ) return

        throw IllegalStateException("Not connected to game, current state: $state")
    }

    fun throwInvalidState(): Nothing = throw IllegalStateException(
        "Current state: $state}"
    )

    /**
     * Works out which timer should run, applies that only when allowed, republishes both clocks,
     * and starts the ack wait and a state sync when a running side has reached zero.
     */
    private fun updateClocks(
        canRedo: Boolean
    ) {
        // -1 marks a clock with no time yet; both clocks need a value before anything runs or is
        // published.
        if (whiteClock.remainingMs == -1L ||
            blackClock.remainingMs == -1L) {
            // clocks not initialized yet
            return
        }

        // these values represent the options we have
        val offerUndo = isPlayerMoving()
        val offerRedo = isOpponentMoving()
        // With resignAvailable, the local clock runs on the player's move, or on the opponent's
        // move while redo steps exist, and the opponent clock runs only on the opponent's move
        // with none; without it, the side named by whiteToPlay runs while either side is moving.
        val resignAvailable = game.canResign() && game.isActive()

        // whose turn is it?
        val currentTurn = board.currentPieceColor
        // Example: WHITE with moveCount 4 gives true, BLACK with 3 also gives true, and WHITE with
        // 3 gives false.
        val whiteToPlay = (
            currentTurn == PieceColor.WHITE && moveCount % 2 == 0 ||
                currentTurn == PieceColor.BLACK && moveCount % 2 == 1)

        val whiteRunning =
            if (resignAvailable) {
                offerUndo || (offerRedo && redoCount > 0)
            } else {
                (offerUndo || offerRedo) && whiteToPlay
            }
        val blackRunning =
            if (resignAvailable) {
                offerRedo && redoCount == 0
            } else {
                (offerUndo || offerRedo) && !whiteToPlay
            }

        // Timers change only after two moves and only when called with canRedo true; a clock at 0
        // ms stays stopped even when its side should run.
        if (moveCount >= 2 && canRedo) {
            if (whiteRunning && whiteClock.remainingMs > 0) {
                whiteClock.start()
            } else {
                whiteClock.stop()
            }
            if (blackRunning) {
                if (blackClock.remainingMs > 0) {
                    blackClock.start()
                } else {
                    blackClock.stop()
                }
            } else {
                blackClock.stop()
            }
        }
        // Both relays publish on every call, ticks included, so observers get the running flags
        // even when the timers were not touched.
        whiteClockRelay.onNext(Triple(whiteRunning, whiteClock.pausedMs, whiteClock.remainingMs))
        blackClockRelay.onNext(Triple(blackRunning, blackClock.pausedMs, blackClock.remainingMs))
        if ((whiteRunning || blackRunning)) {
            if (whiteClock.remainingMs == 0L || blackClock.remainingMs == 0L) {
                // Once startAckWait has changed the state, later ticks fail this check, so the
                // sync goes out once.
                if (state == GameControllerState.WAITING_FOR_GAME_INFO ||
                    state == GameControllerState.PLAYING) {
                    // A clock ran out
                    startAckWait()
                    game.syncState(
                        board.gameState,
                        whiteClock.remainingMs,
                        blackClock.remainingMs
                    )
                }
            }
        }
    }

    /**
     * Throws if already disposed. Unlike clear() in finishGame, disposables.dispose() also
     * disposes anything added later at once. The session id and state debug entries are blanked
     * before the base controller disposes.
     */
    override fun dispose() {
        checkNotDisposed()
        state = GameControllerState.DISPOSED
        ackTimeoutTask?.dispose()
        ackTimeoutTask = null
        disposables.dispose()
        game.stop()
        publishDebugInfo(
            mapOf(
                "game_controller_game_session_id" to "",
                "game_controller_state" to ""
            )
        )
        super.dispose()
    }

    /** Asks the engine for the opponent's move after [delayMs]; the answer is matched to a legal move. */
    private fun getBestOpponentMove(delayMs: Long, callback: (MoveInfo) -> Unit) =
        BestMoveProvider.getBestMove(personality ?: EnginePersonality.values()[0], board.fen, board.currentPieceColor,
            board.zobristHash, board.fen.hashCode(), delayMs, BestOpponentMoveMatcher(this, board.fen, callback))

    /**
     * Only the local player's side waits. Any earlier timer is replaced, so at most one timer is
     * pending; if nothing returns the controller to PLAYING within five seconds, handleError runs
     * on the main thread.
     */
    private fun startAckWait() {
        if (!game.isLocalPlayer()) return
        state = GameControllerState.FINISHED_WAITING_FOR_ACK
        ackTimeoutTask?.dispose()
        ackTimeoutTask = Observable.timer(5L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleError(GameStartResult.PlayError(SocketError.ClosedSocketError)) }
        refresh()
    }

    /**
     * Handlers for the session subscriptions; each takes the controller explicitly.
     */
    companion object {
        @JvmStatic
        fun onSessionCreated(controller: GameController, joinInfo: GameJoinInfo) {
            // The state should be CONNECTING
            if (controller.state != GameControllerState.CONNECTING) {
                // A join event in any state other than CONNECTING throws, so a duplicate join is
                // rejected.
                controller.throwInvalidState()
            }
            controller.state = GameControllerState.WAITING_FOR_GAME_INFO
            controller.publishDebugInfo(mapOf("game_controller_game_session_id" to joinInfo.sessionId))
            controller.gameSessionId = joinInfo.sessionId
            controller.gameControllerClient.onStarted()
        }

        @JvmStatic
        fun onClockTimeout(controller: GameController, tick: Long) {
            controller.checkNotDisposed()
            // Passing false means a tick only recomputes and republishes and never starts or stops
            // a timer.
            controller.updateClocks(false)
        }

        @JvmStatic
        fun onLocalMove(controller: GameController, move: SimpleMove) {
            controller.checkInGame()

            // A local move during the ack wait counts as the acknowledgement and returns the
            // controller to PLAYING.
            if (controller.state == GameControllerState.FINISHED_WAITING_FOR_ACK) {
                controller.startPlaying()
            }

            // The drag is cleared only when the game can no longer be resigned or is inactive.
            if (!controller.game.canResign() || !controller.game.isActive()) {
                // Clear pending move
                controller.clearDrag()
            }

            controller.playMove(move)
        }

        @JvmStatic
        fun onGameInfo(
            controller: GameController,
            gameInfoAndPlayerColor: Pair<GameInfo, PieceColor>
        ) {
            val gameInfo = gameInfoAndPlayerColor.first
            val playerColor = gameInfoAndPlayerColor.second
            controller.checkInGame()

            // Read before startPlaying, because after that call the state is always PLAYING.
            val isFirstMove =
                controller.state == GameControllerState.WAITING_FOR_GAME_INFO ||
                    controller.state == GameControllerState.FINISHED_WAITING_FOR_ACK

            // Start playing state
            controller.startPlaying()

            // Set the player color and pool
            controller.setPlayerColor(playerColor)

            val localPlayer = gameInfo.getPlayerInfo(playerColor)
            val otherPlayer = gameInfo.getPlayerInfo(playerColor.opposite())

            // The time control is looked up in whole seconds, truncated. Example: a base of 180000
            // ms with a 2000 ms increment looks up (180, 2); with no match the pool is UNLIMITED.
            controller.gamePoolRelay.onNext(
                GamePool.findByTimeControl(
                    (localPlayer.timeBaseMs / 1000).toInt(),
                    (localPlayer.timeIncrementMs / 1000).toInt()
                ) ?: GamePool.UNLIMITED
            )

            // Set the rated status.
            controller.rated = gameInfo.isRated

            // A side whose time left is null keeps its earlier clock values.
            localPlayer.timeLeftMs?.let {
                controller.whiteClock.pausedMs = localPlayer.timeBaseMs
                controller.whiteClock.setRemaining(it)
            }
            otherPlayer.timeLeftMs?.let {
                // reset() compares the opponent's base time, stored here, with one minute to
                // choose the engine delay.
                controller.blackClock.pausedMs = otherPlayer.timeBaseMs
                controller.blackClock.setRemaining(it)
            }

            // The position is rebuilt whenever the board's FEN differs or the info is marked
            // dirty. A load failure becomes Cancelled, which handleError treats as final and
            // reports as Timeout.
            if (controller.board.fen != gameInfo.currentFen || gameInfo.dirty) {
                try {
                    controller.loadPosition(gameInfo.initialFen, gameInfo.moves)
                } catch (e: Exception) {
                    controller.handleError(GameStartResult.Cancelled)
                }
            } else if (isFirstMove) {
                // A matching board on first info only needs its state evaluated afresh, not a reload.
                BaseController.`updateState$default`(controller, controller.board, null, false, true, 6, null)
            }
        }

        @JvmStatic
        fun onOpponentMove(controller: GameController, move: SimpleMove) {
            controller.checkInGame()

            // Like a local move, an opponent move ends the ack wait.
            if (controller.state == GameControllerState.FINISHED_WAITING_FOR_ACK) {
                controller.startPlaying()
            }

            // Clear pending move
            controller.clearDrag()
            // Opponent moves go through makeMove, while local moves go through playMove.
            controller.makeMove(move)
        }
    }
}
