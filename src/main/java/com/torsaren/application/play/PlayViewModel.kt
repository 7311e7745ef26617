package com.torsaren.application.play

import android.app.Application
import android.graphics.PointF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import kotlinx.coroutines.flow.first
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.challenges.ChallengeParams
import app.navigation.PlayGraphDirections
import app.challenges.ChallengeCommand
import app.chess.state.FinishedGameSession
import app.chess.state.GameEndInfo
import app.chess.state.GameListener
import app.chess.state.GameSeek
import app.chess.state.GameSession
import app.chess.state.InitialGameState
import app.chess.state.OfflineGame
import app.clock.GameClockInfo
import app.core.KeepAliveNotification
import app.model.GameInfo
import app.model.GameStatus2
import app.model.Optional
import app.model.SocketError
import app.model.User
import app.model.UserData
import app.model.UserInfo
import app.moves.MoveListItem
import com.torsaren.sdk.analysis.MoveClassification
import com.torsaren.application.stats.StatsPropertyUpgradeAccountOrigin
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.navigation.GraphPlayArgs
import app.play.callbacks.AnalysisParams
import app.play.callbacks.CapturedPieceItem
import app.ui.support.AnimatedVisibilityState
import app.ui.support.Event
import app.ui.support.postEvent
import app.tournament.TournamentGame
import com.torsaren.application.broadcast.TournamentsListViewModel
import com.torsaren.sdk.broadcast.BroadcastGame
import com.torsaren.sdk.broadcast.TournamentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.notifications.system.SystemNotificationChannel
import com.torsaren.application.play.game_end.GameEndAnimation
import com.torsaren.application.play.game_options.GameOptionsComputerOpponent
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MaterialAdvantage
import com.torsaren.sdk.board.PerformedMovesInfo
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.DrawOfferStatus
import com.torsaren.sdk.game.GameController
import com.torsaren.sdk.game.GameControllerState
import com.torsaren.sdk.game.OnlineGame
import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.UserType
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse
import com.torsaren.sdk.protobuf.Messages
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * The game screen's state, shared by PlayFragment and the dialogs of the play graph. It builds the
 * game for the given GameType (online over the play socket, offline against the engine, a finished
 * game for review, a broadcast game), drives it through a GameController and exposes board,
 * clocks, moves, draw/resign actions and the game end.
 */
class PlayViewModel(application: Application, val args: GraphPlayArgs) : AndroidViewModel(application), GameListener {

    private val app: Chess24App get() = getApplication()
    private val disposables = CompositeDisposable()
    private val updates = CompositeDisposable()
    val gameType: GameType = args.gameType

    /** The colour the user plays: the chosen one, a random one for RANDOM. */
    val playingAs: PieceColor = when (args.color) {
        GameOptionsColor.WHITE -> PieceColor.WHITE
        GameOptionsColor.BLACK -> PieceColor.BLACK
        else -> if (Random.nextBoolean()) PieceColor.WHITE else PieceColor.BLACK
    }

    /** The engine opponent of an offline game, as chosen on the game options screen. */
    val computerOpponent: GameOptionsComputerOpponent =
        app.sharedPrefs.prefs.getString("selected_computer_opponent", null).let { id ->
            GameOptionsComputerOpponent.values().firstOrNull { it.name == id || it.displayName == id } ?: GameOptionsComputerOpponent.JAMES
        }

    val game: GameSession? = createGame()
    val gameController: GameController? = game?.let {
        GameController(it, if (gameType == GameType.OFFLINE) computerOpponent.personality else null, this,
            gameType != GameType.FINISHED_GAME && gameType != GameType.BROADCAST)
    }
    val analysisHelper = PlayViewModelAnalysisHelper(app, gameController, gameType) { openUnlockAnalysis() }

    private fun createGame(): GameSession? = when (gameType) {
        GameType.ONLINE, GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME, GameType.ONLINE_JOIN_CHALLENGE,
        GameType.ONLINE_JOIN_SESSION, GameType.ONLINE_WITH_FRIEND_HOST -> app.sdk.gameControllerFactory.let {
            OnlineGame(it.apiService, it.networkManager, it.sessionStore, it.challengesManager, seek(), it.pairingSocket, it.gameServiceProvider.invoke())
        }
        GameType.OFFLINE -> OfflineGame(
            gamePool(),
            UserData(computerOpponent.displayName, emptyMap(), "bot-" + computerOpponent.name, UserType.OFFLINE_BOT, null,
                computerOpponent.avatarResId, computerOpponent.countryCode, false, null, null, null),
            playingAs,
            app.viewModelGlobalStorage.take<InitialGameState>(args.initialGameStateGlobalStorageId)
                ?: InitialGameState(START_FEN, START_FEN, emptyList()))
        // A finished game is seen from the side the user played
        GameType.FINISHED_GAME -> app.viewModelGlobalStorage.take<GameInfo>(args.gameInfoGlobalStorageId)?.let {
            FinishedGameSession(if (it.blackPlayerInfo.user.uuid == args.userId) PieceColor.BLACK else PieceColor.WHITE, it) }
        // A round's game is watched over the broadcast socket of the tournaments tab's manager
        GameType.BROADCAST -> (app.inMemoryCache.values[TournamentsListViewModel.MANAGER_KEY] as? TournamentManager)?.let { manager ->
            app.viewModelGlobalStorage.take<TournamentGame>(args.tournamentGameGlobalStorageId)?.let { BroadcastGame(it, manager.stateSubject, manager.broadcastSocket) }
        }
        GameType.PUZZLES -> null
    }

    /** How an online game is paired: pool, rating-range challenge, a given challenge, or a running session. */
    private fun seek(): GameSeek {
        val prefs = app.sharedPrefs
        val pool = gamePool()
        return when {
            gameType == GameType.ONLINE_JOIN_SESSION -> GameSeek.SeekWithNames(args.sessionId.orEmpty(), args.userId.orEmpty())
            args.challengeId != null -> GameSeek.SeekCancelled(args.challengeId)
            gameType == GameType.ONLINE_WITH_FRIEND_HOST -> GameSeek.SeekPool(pool, args.color, prefs.isRatedOnlineGame)
            args.customGame -> GameSeek.SeekWithRange(pool, args.color, prefs.isRatedOnlineGame, prefs.ratingMin, prefs.ratingMax)
            else -> GameSeek.SeekWithColor(pool, args.color, prefs.isRatedOnlineGame, false)
        }
    }

    /** The time control picked on the game options screen (the one it shows as selected). */
    private fun gamePool(): GamePool = app.sharedPrefs.getSelectedPool()

    // Board screen state, observed by PlayFragment (names as the fragment reads them).
    val isEvalVisible: Boolean get() = analysisEnabled.value == true
    val gameInFocus = MutableLiveData<Event<Square>>()
    val painter = analysisHelper.classifications
    /** The board's arrows: the best move in place of the shown mistake. */
    val internalContentStatus = analysisHelper.moveHints.map { hints -> hints.map { com.torsaren.sdk.board.Arrow(it.srcSquare, it.dstSquare) } }
    val opponentCapturedPieces = MutableLiveData<Pair<PieceColor, List<CapturedPieceItem>>>()
    val playerCapturedPieces = MutableLiveData<Pair<PieceColor, List<CapturedPieceItem>>>()
    /** Board intro animation at game start. */
    val internalEvent = MutableLiveData<Event<Unit>>()
    /** Analysis switch shown: not while an online game against a person is in play. */
    val analysisSwitchVisible = MutableLiveData(game !is OnlineGame)
    /** Status spinner shown, and its text, while the controller connects or waits for the game's info. */
    val statusProgress = MutableLiveData(false to R.string.empty_string)
    /** Analysis switch state. */
    val gameEvent = MutableLiveData<Event<Boolean>>()
    /** A clock changed level: plays the clock sound. */
    val dialogScreenNavigation = MutableLiveData<Event<Boolean>>()
    /** Game state for the analysis status view. */
    val hostScreenNavigation = analysisHelper.analysisStatus.map { Event<Any>(it, false, 2) }
    /** Evaluation for the evaluation bar. */
    val displayOfferDrawDialog = analysisHelper.analysisResult.map { Event<Any>(it, false, 2) }
    val promotionTarget = analysisHelper.evaluation.map { Event<Any>(it, false, 2) }
    /** The player's clock is critical (under ten seconds). */
    val gameAndClockInfo = MutableLiveData(false)
    val evaluationAndBar = MutableLiveData<List<Any>>()
    val dataBubble = MutableLiveData<Pair<List<Any>, Boolean>>()
    val caseClosed = MutableLiveData<Event<Any>>()
    /** Move history items. */
    val invalidateActionMode = MutableLiveData<List<Any>>(emptyList())
    /** Chart button enabled. */
    val boardViewReady = MutableLiveData(false)
    val opponentInfoUpdate = MutableLiveData<Pair<Any?, Boolean?>>()
    val endGameInfo = MutableLiveData<GameEndInfo?>(null)
    val playerInfoUpdate = MutableLiveData<Pair<User, Boolean>>()
    /** Player's and opponent's clock. */
    val endGameOptionsBar = MutableLiveData<GameClockInfo?>()
    val gameInteractionPanel = MutableLiveData<GameClockInfo?>()
    /** Status text. */
    val internalInteractionLayout = MutableLiveData<String?>()
    /** History separator visible. */
    val internalClientLayoutUpdates = MutableLiveData(false)
    /** Analysis preparation indicator visible. */
    val externalBoardUpdates = MutableLiveData(false)
    val boardUpdates = MutableLiveData(false)
    /** Analysis status views visible. */
    val newDerivedBoard = MutableLiveData(false)
    /** Game started: plays the start sound. */
    val boardIndexShifts = MutableLiveData<Unit>()
    val currentBoard = analysisHelper.positionScore
    /** Tooltip text resource. */
    val lastMoveDisplayUpdate = MutableLiveData(R.string.empty_string)
    /** Board perspective. */
    val externalLayoutUpdates = MutableLiveData<PieceColor>()
    val selectedSquare = MutableLiveData<Optional<Square>>()
    /** The user, shown at the bottom. */
    val clientBoardHints = MutableLiveData<User?>()
    /** Undo/redo buttons enabled. */
    val renderPromotionBoard = MutableLiveData(false)
    /** Navigation from the game screen (game end, dialogs); null leaves the play graph. */
    val currentNavigationIndex = MutableLiveData<Event<NavDirections?>>()

    // Dialog state
    val opponentUserLive = MutableLiveData<Pair<User, Boolean>>()
    private val drawOfferStatus = MutableLiveData(DrawOfferStatus.DRAW_OFFER_NONE)
    private val resignationDrawButtonInfo = MutableLiveData(ResignationOfferDrawButtonInfo.HIDDEN)
    private val offerDrawEnabled = MutableLiveData(false)
    private val abortEnabled = MutableLiveData(false)
    private val interactionState = MutableLiveData(Pair(true, false))
    private val inviteLink = MutableLiveData<String?>()
    val analysisEnabled = MutableLiveData(false)
    val waitingForResponse = MutableLiveData(false)
    /** A rematch offer is out: the game end screen swaps its rematch button for "offer sent". */
    val busy: LiveData<Boolean> get() = waitingForResponse
    var pool: GamePool? = null
    var gameEndInfo: GameEndInfo? = null
    private var moveCount = 0
    /** The move whose position the board shows, -1 for the start. */
    private var shownMove = -1
    private var autoPromote = false
    private var rematchRequested = false

    /** A game in play, or an online game that ended over its connection: its opponent can be offered a rematch. */
    val isGameConnected: Boolean
        get() = gameController?.state.let { it == GameControllerState.PLAYING || it == GameControllerState.WAITING_FOR_GAME_INFO } ||
            game is OnlineGame && gameEndInfo != null

    init {
        // A friend game's private challenge answers with its invite link, shown in the share sheet.
        if (gameType == GameType.ONLINE_WITH_FRIEND_HOST) app.sdk.gameControllerFactory.pairingSocket.messages
            .filter { it.type == Messages.MessageType.TYPE_PRIVATE_CHALLENGES_CREATED }.take(1)
            .subscribe { inviteLink.postValue(it.privateChallengeCreated.deepLink); navigate(R.id.play_with_friend_fragment) }.addTo(disposables)
        gameController?.let { c ->
            c.playerColor.subscribe { forwardSetPieceColor(this, it) }.addTo(disposables)
            c.gamePoolObservable.subscribe { forwardSetPool(this, it) }.addTo(disposables)
            c.drawOfferStatusObservable.subscribe { forwardDrawOfferStatus(this, it) }.addTo(disposables)
            c.gameEvents.subscribe { forwardOpponentUser(this, it) }.addTo(disposables)
            // The user's side of the board: the player the game info gives for the colour played
            game?.turnEvents?.subscribe { (info, color) -> clientBoardHints.postValue(info.getPlayerInfo(color).user) }?.addTo(disposables)
            c.whiteClockObservable.subscribe { forwardUpdateClock(this, it) }.addTo(disposables)
            c.blackClockObservable.subscribe { forwardClockUpdate(this, it) }.addTo(disposables)
            c.performedMoves.subscribe { moveCount = forwardCountMoves(it); shownMove = it.currentMoveIndex }.addTo(disposables)
            Observable.combineLatest(c.performedMoves, analysisHelper.movesSubject) { m: PerformedMovesInfo, k: List<MoveClassification> -> moveItems(m, k) }
                .subscribe { invalidateActionMode.postValue(it) }.addTo(disposables)
            Observable.combineLatest(c.materialAdvantage, c.playerColor) { m: MaterialAdvantage, color: PieceColor -> m to color }
                .subscribe { (m, color) -> postCaptured(m, color) }.addTo(disposables)
            c.debugInfo.filter { "game_controller_state" in it }.map { c.state == GameControllerState.CONNECTING || c.state == GameControllerState.WAITING_FOR_GAME_INFO }
                .distinctUntilChanged().subscribe { statusProgress.postValue(it to if (it) R.string.play_waiting_for_opponent else R.string.empty_string) }.addTo(disposables)
            c.connect()
        }
    }

    /** The move list: a number before each white move, the shown position's move selected, each move's grade from the analysis. */
    private fun moveItems(info: PerformedMovesInfo, grades: List<MoveClassification>) = info.moves.flatMapIndexed { i, m ->
        listOfNotNull(MoveListItem.Index(i / 2 + 1).takeIf { i % 2 == 0 },
            MoveListItem.Entry(i, m.san, i == info.currentMoveIndex, grades.getOrNull(i) ?: MoveClassification.UNCLASSIFIED))
    }

    private fun postCaptured(m: MaterialAdvantage, color: PieceColor) {
        fun items(pieces: List<com.torsaren.sdk.board.Piece>, withAdvantage: Boolean) =
            pieces.mapIndexed { i, p -> CapturedPieceItem(p, if (withAdvantage && i == pieces.lastIndex) m.advantageValue else null, i) }
        // The player shows the opponent's pieces they captured, with the advantage when winning.
        val capturedByPlayer = if (color == PieceColor.WHITE) m.capturedBlackPieces else m.capturedWhitePieces
        val capturedByOpponent = if (color == PieceColor.WHITE) m.capturedWhitePieces else m.capturedBlackPieces
        playerCapturedPieces.postValue(color.opposite() to items(capturedByPlayer, m.winningColor == color))
        opponentCapturedPieces.postValue(color to items(capturedByOpponent, m.winningColor == color.opposite()))
    }

    // GameListener: called by the GameController
    override fun onStarted() {
        internalEvent.postEvent(Unit)
        if (inviteLink.value != null) back()
        if (game is OnlineGame) viewModelScope.launch { keepAlive(true) }
    }

    /** While an online game runs, the keep-alive service shows this notification once the app is in the background. */
    private fun keepAlive(on: Boolean) = app.keepAliveManager.foregroundSubject.onNext(Optional(if (!on) null else KeepAliveNotification(
        SystemNotificationChannel.GAME, R.drawable.icon_notification_online_game, app.getString(R.string.keep_alive_game_title), app.getString(R.string.keep_alive_game_description))))

    override fun onDrawOffer() {
        boardIndexShifts.postValue(Unit)
        abortEnabled.postValue(moveCount < 2)
        updateDrawButton()
    }

    override fun onFinished() {
        externalBoardUpdates.postValue(true)
    }

    override fun onMove(error: SocketError) {
        FirebaseCrashlytics.getInstance().log("Game error: $error")
        if (error is SocketError.MissingAckMayRecover || error is SocketError.MissingHeartbeatMayRecover) return
        currentNavigationIndex.postEvent(PlayGraphDirections.PopToGameUnavailableDirection(GameUnavailableFragmentConfiguration.GENERIC))
    }

    override fun onResult(endInfo: GameEndInfo) {
        gameEndInfo = endInfo
        endGameInfo.postValue(endInfo)
        analysisSwitchVisible.postValue(true)
        if (game is OnlineGame) viewModelScope.launch { keepAlive(false) }
        abortEnabled.postValue(false)
        resignationDrawButtonInfo.postValue(ResignationOfferDrawButtonInfo.HIDDEN)
        viewModelScope.launch { finalizeGame() }
        val status = endInfo.status
        val won = status is GameStatus2.Win && status.color == endInfo.playingAs
        val white = endInfo.playingAs == PieceColor.WHITE
        val (result, animation) = when {
            status is GameStatus2.Draw -> R.string.play_result_draw to if (white) GameEndAnimation.NEUTRAL_WHITE else GameEndAnimation.NEUTRAL_BLACK
            won -> R.string.play_result_win to if (white) GameEndAnimation.POSITIVE_WHITE else GameEndAnimation.POSITIVE_BLACK
            status is GameStatus2.Win -> R.string.play_result_loss to if (white) GameEndAnimation.NEGATIVE_WHITE else GameEndAnimation.NEGATIVE_BLACK
            else -> R.string.play_result_aborted to if (white) GameEndAnimation.NEUTRAL_WHITE else GameEndAnimation.NEUTRAL_BLACK
        }
        // A finished game opened for review shows its result on the board, not the game end screen; so does a watched
        // game, nobody's, naming the side that won
        if (gameType == GameType.BROADCAST && status is GameStatus2.Win) return internalInteractionLayout.postValue(getApplication<Application>()
            .getString(if (status.color == PieceColor.WHITE) R.string.play_result_white_won else R.string.play_result_black_won))
        if (gameType == GameType.FINISHED_GAME || gameType == GameType.BROADCAST) return internalInteractionLayout.postValue(getApplication<Application>().getString(result))
        currentNavigationIndex.postEvent(PlayGraphDirections.PopToGameEndDirection(endInfo.sessionId, result, R.string.empty_string,
            animation, endInfo.initialRating ?: 0, endInfo.finalRating ?: endInfo.initialRating ?: 0, R.string.play_review_game))
    }

    private fun navigate(destinationId: Int) = currentNavigationIndex.postEvent(ActionOnlyNavDirections(destinationId))
    /** Closes the dialog over the board. */
    private fun back() = navigate(R.id.action_play_graph_pop_until_root)

    private fun updateDrawButton() {
        val status = drawOfferStatus.value
        val online = game is OnlineGame
        offerDrawEnabled.postValue(online && status == DrawOfferStatus.DRAW_OFFER_NONE)
        resignationDrawButtonInfo.postValue(when {
            !online -> ResignationOfferDrawButtonInfo.HIDDEN
            status == DrawOfferStatus.DRAW_OFFER_SENT -> ResignationOfferDrawButtonInfo.DISABLED
            else -> ResignationOfferDrawButtonInfo.ENABLED
        })
    }

    // Board input from the fragment
    fun awayFromTheBoard() { gameController?.clearDrag() }
    fun updateHandPosition(handOnSquare: Square, finger: PointF?): Boolean =
        gameController?.onSquareTapped(handOnSquare, finger) ?: false
    fun onBishopPromotionSelected() { gameController?.promoteBishop() }
    fun onKnightPromotionSelected() { gameController?.promoteKnight() }
    fun onQueenPromotionSelected() { gameController?.promoteQueen() }
    fun onRookPromotionSelected() { gameController?.promoteRook() }
    fun positionSelectedAt(accumulatorIndex: Int) { gameController?.navigateTo(accumulatorIndex) }
    // The fragment binds these by button: undo click, redo click, redo long press, undo long press.
    // A click steps one move; a long press jumps to the last move or the start.
    fun onAdvanceMoveRequested() { if (shownMove >= 0) gameController?.navigateTo(shownMove - 1) }
    fun onHintRequested() { if (shownMove < moveCount - 1) gameController?.navigateTo(shownMove + 1) }
    fun onUndoRequested(): Boolean { gameController?.let { it.navigateTo(it.moveCount - 1) }; return true }
    fun onPreviousMoveRequested(): Boolean { gameController?.navigateTo(-1); return true }
    fun draggingSlider(dragging: Boolean) { analysisHelper.pendingFlag = dragging }
    fun onPlayFragmentAnalysisSwitchSelectionChanged(checked: Boolean) {
        if (checked && !analysisPaid) { unlockAnalysis(); return }
        analysisEnabled.value = checked
        newDerivedBoard.value = checked
        if (checked) analysisHelper.startSinglePositionAnalysis() else { analysisHelper.stopOnlineAnalysis(); analysisHelper.stopSinglePositionAnalysis() }
        // A game that is over (a finished game under review, or one just ended) gets the whole-game pass
        if (checked && (gameType == GameType.FINISHED_GAME || gameEndInfo != null)) analysisHelper.startOnlineAnalysis()
    }
    private var analysisPaid = false
    /**
     * Premium users and finished games analyse freely; otherwise a game's analysis spends one of the
     * analyses left from watched ads (UserPreferences.analysisRewardLimitLeft), and with none left the
     * switch goes back off and the unlock sheet opens.
     */
    private fun unlockAnalysis() = viewModelScope.launch {
        val prefs = app.sharedPrefs.userPreferences
        val left = prefs?.analysisRewardLimitLeft ?: 0
        analysisPaid = app.sdk.userManager.stateFlow.first().user.premium || gameType == GameType.FINISHED_GAME || left > 0
        if (!analysisPaid) { gameEvent.postEvent(false); openUnlockAnalysis(); return@launch }
        if (prefs != null && left > 0) app.sharedPrefs.userPreferences = prefs.copy(analysisRewardLimitLeft = left - 1)
        onPlayFragmentAnalysisSwitchSelectionChanged(true)
    }
    fun onPlayFragmentAnalysisPopupCloseButtonClicked() { analysisHelper.mutableEngineLines.value = null }
    fun onPlayFragmentExpandEngineLinesButtonClicked() { analysisHelper.mutableProgress.postEvent(AnimatedVisibilityState(true, true)) }
    fun onPlayFragmentCollapseEngineLinesButtonClicked() { analysisHelper.mutableProgress.postEvent(AnimatedVisibilityState(false, true)) }
    fun startObservingForUpdates() {
        gameController?.let { c ->
            Observable.combineLatest(c.canUndo, c.canRedo) { u: Boolean, r: Boolean -> u || r }
                .subscribe { renderPromotionBoard.postValue(it) }.addTo(updates)
            c.selectedSquare.subscribe { selectedSquare.postValue(it) }.addTo(updates)
            c.performedMoves.subscribe { internalClientLayoutUpdates.postValue(it.moves.isNotEmpty()) }.addTo(updates)
        }
    }
    fun stopObservingForUpdates() = updates.clear()
    fun screenIsReady() { game?.resume() }
    fun saidGoodbye() { if (gameType == GameType.OFFLINE) game?.pause() }

    // Actions of the game screen and its dialogs
    /** Close button: a running game asks for resignation first; otherwise the play graph is left. */
    fun onLeaveGameRequested() {
        if (gameEndInfo == null && isGameConnected && (game is OnlineGame || game?.canResign() == true)) navigate(R.id.resignation_fragment)
        else currentNavigationIndex.postEvent(null)
    }
    /** Tap on the overlay shown while a promotion piece is picked: drops the pending move. */
    fun onClaimDrawRequested() { gameController?.clearDrag() }
    fun navigateToResignation() { back() }
    fun getResignationDrawButtonInfo(): LiveData<ResignationOfferDrawButtonInfo> = resignationDrawButtonInfo
    fun getOfferDrawEnabled(): LiveData<Boolean> = offerDrawEnabled
    fun getAbortEnabled(): LiveData<Boolean> = abortEnabled
    fun getInteractionState(): LiveData<Pair<Boolean, Boolean>> = interactionState
    // ResignationFragment binds these by button: confirm, resign, cancel, abort, offer draw.
    fun onDrawOfferAccepted() { game?.resign() }
    fun confirmResignation() { game?.resign() }
    fun onResignWithoutDraw() { back() }
    fun onResignConfirmed() { game?.abort() }
    fun onResignCancelled() { drawOfferStatus.value = DrawOfferStatus.DRAW_OFFER_SENT; updateDrawButton(); game?.offerDraw(); back() }
    /** Accepting a received offer is answered with an offer of our own. */
    fun acceptDrawOffer() { game?.offerDraw() }
    fun cancelDrawOffer() { (game as? OnlineGame)?.declineDraw(); drawOfferStatus.value = DrawOfferStatus.DRAW_OFFER_NONE; back() }
    fun onIncomingDrawDeclined() { cancelDrawOffer() }
    fun onGameEndDismissed() { back() }
    fun onGameEndClosed() { gameController?.finishGame(); currentNavigationIndex.postEvent(null) }
    fun onUnlockAnalysisDismissed() {}
    /** The unlock sheet's "unlimited analysis": the subscription screen. */
    fun openUnlockOptions() {
        app.statsService.dispatchEvent(StatsEvent.UpgradeAccount(StatsEvent2.UpgradeAccount(StatsPropertyUpgradeAccountOrigin.UNLOCK_ANALYSIS_POPUP)))
        currentNavigationIndex.postEvent(ActionOnlyNavDirections(R.id.action_play_graph_to_subscribe_graph))
    }
    private fun openUnlockAnalysis() { viewModelScope.launch {
        val gain = app.remoteConfigManager.dynamicConfigFlow.first().analysisForWatchingAd.toInt()
        currentNavigationIndex.postEvent(PlayGraphDirections.ToUnlockAnalysisDirection(0, gain))
    } }
    fun reviewGame() { analysisEnabled.value = true; onPlayFragmentAnalysisSwitchSelectionChanged(true) }
    /**
     * Rematch: a challenge to the same opponent, the colours swapped, with rematchFor set to this session; once the
     * opponent accepts, their new game takes this one's place on the play screen.
     */
    fun sendRematchOffer() {
        val opponent = opponentUserLive.value?.first ?: return
        val session = gameEndInfo?.sessionId ?: return
        rematchRequested = true
        waitingForResponse.value = true
        app.sdk.challengesManager.pairingResults.filter { it.paired.challenge.rematchFor == session }.take(1)
            .subscribe { currentNavigationIndex.postEvent(PlayGraphDirections.toPlayGraph(GameType.ONLINE_JOIN_SESSION,
                sessionId = it.paired.session.sessionId, userId = it.paired.session.playerId)) }.addTo(disposables)
        app.sdk.challengesManager.buildChallengeStream(ChallengeParams.RematchParams(pool ?: GamePool.UNLIMITED,
            if (gameEndInfo?.playingAs == PieceColor.WHITE) GameOptionsColor.BLACK else GameOptionsColor.WHITE, gameController?.rated ?: false,
            opponent.uuid, false, session))
            .subscribe({ forwardRematchResponse(this, it) }, { forwardRematchError(this, it) }).addTo(disposables)
    }
    /** The invite sheet dismissed before the friend joined: the game is left, and with it the challenge. */
    fun navigateToPlayWithFriend() = onLeaveGameRequested()
    fun getInviteLink(): LiveData<String?> = inviteLink

    override fun onCleared() {
        if (game is OnlineGame) keepAlive(false)
        updates.dispose()
        disposables.dispose()
        gameController?.takeIf { it.state != GameControllerState.DISPOSED }?.dispose()
        super.onCleared()
    }

    companion object {
        const val START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

        // Bodies of the R8 lambda classes in app/play/callbacks, app/navigation, app/broadcast, ads.
        @JvmStatic fun `provideAnalysisAvailableLiveData$lambda$27`(vm: PlayViewModel, available: Boolean) { vm.newDerivedBoard.postValue(available) }
        @JvmStatic fun `provideWaitingForResponseRx$lambda$2`(vm: PlayViewModel, a: Boolean, b: Boolean): Any = a || b
        @JvmStatic fun `setupAndForwardCrashlyticsKeyUpdates$lambda$25$lambda$22`(keys: Map<String, String>) =
            keys.forEach { (k, v) -> FirebaseCrashlytics.getInstance().setCustomKey(k, v) }
        @JvmStatic fun onCrashlyticsLogMessage(message: String) = FirebaseCrashlytics.getInstance().log(message)
        @JvmStatic fun forwardRematchError(vm: PlayViewModel, e: Throwable) { vm.rematchRequested = false; vm.waitingForResponse.postValue(false) }
        @JvmStatic fun forwardRematchResponse(vm: PlayViewModel, c: ChallengeCommand) { if (c !is ChallengeCommand.Pending && c !is ChallengeCommand.Created) vm.waitingForResponse.postValue(false) }
        @JvmStatic fun forwardOpponentUser(vm: PlayViewModel, p: Pair<*, *>) {
            @Suppress("UNCHECKED_CAST") (p as Pair<User, Boolean>).let { vm.opponentUserLive.postValue(it); vm.playerInfoUpdate.postValue(it) }
        }
        /** Local player's clock (running, base, remaining). */
        @JvmStatic fun forwardUpdateClock(vm: PlayViewModel, t: Triple<*, *, *>) {
            val (running, base, left) = t
            vm.endGameOptionsBar.postValue(GameClockInfo.create(running as Boolean, base as Long, left as Long))
            vm.gameAndClockInfo.postValue(running && left < 10_000L)
        }
        /** Opponent's clock. */
        @JvmStatic fun forwardClockUpdate(vm: PlayViewModel, t: Triple<*, *, *>) {
            vm.gameInteractionPanel.postValue(GameClockInfo.create(t.first as Boolean, t.second as Long, t.third as Long))
        }
        @JvmStatic fun forwardPostPrompt(vm: PlayViewModel, prompt: String) { vm.internalInteractionLayout.postValue(prompt) }
        @JvmStatic fun forwardShowTurnNotice(vm: PlayViewModel, p: Pair<*, *>) { vm.lastMoveDisplayUpdate.postValue(p.second as? Int ?: R.string.empty_string) }
        @JvmStatic fun forwardChooseMovesSource(moves: Observable<*>, live: Boolean): Any = if (live) moves else Observable.empty<Any>()
        @JvmStatic fun forwardReady(vm: PlayViewModel, boardReady: Boolean, connected: Boolean): Any = boardReady && connected
        @JvmStatic fun forwardDrawOfferStatus(vm: PlayViewModel, s: DrawOfferStatus) {
            vm.drawOfferStatus.postValue(s)
            if (s == DrawOfferStatus.DRAW_OFFER_RECEIVED) vm.navigate(R.id.draw_offer_fragment)
            vm.offerDrawEnabled.postValue(s == DrawOfferStatus.DRAW_OFFER_NONE && vm.game is OnlineGame)
        }
        @JvmStatic fun forwardSetPool(vm: PlayViewModel, pool: GamePool) { vm.pool = pool }
        @JvmStatic fun forwardPairMaterial(color: PieceColor, m: MaterialAdvantage): Any = color to m
        @JvmStatic fun forwardMapOpponentName(application: Application, p: Pair<*, *>): Any =
            listOfNotNull(p.second as? String, p.first as? String).joinToString(" ").ifEmpty { application.getString(R.string.empty_string) }
        @JvmStatic fun forwardObserveBoardReady(c: GameController, color: PieceColor): Any = c.performedMoves.map { color to it }
        @JvmStatic fun forwardAutoPromote(vm: PlayViewModel, o: Optional<*>) { vm.autoPromote = o.value != null }
        @JvmStatic fun forwardSetPieceColor(vm: PlayViewModel, color: PieceColor) { vm.externalLayoutUpdates.postValue(color) }
        @JvmStatic fun forwardFetchOpponent(api: TokenUpdatingApiService, p: Pair<*, *>): Any = Observable.just(p)
        @JvmStatic fun forwardAnalysisFlags(vm: PlayViewModel, u: UserInfo): Any = u.user.premium || vm.gameType == GameType.FINISHED_GAME
        @JvmStatic fun forwardSelectConnection(vm: PlayViewModel, online: Boolean): Any = online && vm.game is OnlineGame
        @JvmStatic fun forwardTurnNotice(vm: PlayViewModel, myTurn: Boolean, a: Optional<*>, b: Optional<*>, c: Optional<*>): Any =
            Pair(myTurn, listOf(a.value, b.value, c.value).firstOrNull { it != null })
        @JvmStatic fun updateFromPair(vm: PlayViewModel, p: Pair<*, *>) { vm.opponentInfoUpdate.postValue(Pair(p.first, p.second as? Boolean)) }
        @JvmStatic fun forwardSetGameParams(vm: PlayViewModel, params: AnalysisParams) { vm.analysisHelper.analysisListener = params }
        @JvmStatic fun forwardSetEnabled(vm: PlayViewModel, enabled: Boolean) { vm.boardViewReady.postValue(enabled) }
        @JvmStatic fun mapPerformedMoves(info: PerformedMovesInfo): Any = info.moves.take(info.currentMoveIndex + 1)
        @JvmStatic fun combineFlags(a: Boolean, b: Boolean): Any = a && b
        @JvmStatic fun combineDrawOptions(c: GameController, vm: PlayViewModel, s: DrawOfferStatus, canOffer: Boolean, inGame: Boolean): Any =
            if (!inGame || vm.game !is OnlineGame) ResignationOfferDrawButtonInfo.HIDDEN
            else if (s == DrawOfferStatus.DRAW_OFFER_NONE && canOffer) ResignationOfferDrawButtonInfo.ENABLED
            else ResignationOfferDrawButtonInfo.DISABLED
        @JvmStatic fun forwardCountMoves(info: PerformedMovesInfo): Int = info.moves.size
        @JvmStatic fun forwardWrapPoolValue(pool: GamePool): Any = Optional(pool)
        @JvmStatic fun forwardKeepOpponentInfo(rating: Int, p: Pair<*, *>): Any = Pair(p.first, rating)
        @JvmStatic fun forwardIsNotFailure(c: ChallengeCommand): Boolean = c !is ChallengeCommand.Failed
        @JvmStatic fun forwardBuildOpponent(user: User, online: Boolean, response: StatusCodeApiResponse<*>): Any = Pair(user, online)
        @JvmStatic fun forwardMoveTransition(previous: Int, current: Int): Boolean = previous == current
        @JvmStatic fun forwardWrapColor(color: PieceColor): Any = Optional(color)
        @JvmStatic fun forwardUnboxBoolean(b: Boolean): Any = b
        @JvmStatic fun combine(fen: String, moves: List<*>, color: PieceColor): Any = Triple(fen, moves, color)
        @JvmStatic fun forwardHasMoreThanOne(info: PerformedMovesInfo): Any = info.moves.size > 1
        @JvmStatic fun forwardHasMoreThanTwo(challenges: List<Messages.Challenge?>): Any = challenges.size > 2
        @JvmStatic fun forwardGamePool(pool: GamePool): Any = pool.baseSeconds to pool.incrementSeconds
        @JvmStatic fun mapUser(user: User): Any = Optional(user)
    }
}
