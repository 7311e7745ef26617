/*
 * Runs chess-engine analysis for the play screen and publishes every result through a
 * private-write MutableLiveData paired with a read-only LiveData view. startSinglePositionAnalysis
 * subscribes to evaluations of the shown position through observeGameAnalysis. startOnlineAnalysis
 * cancels that search and runs a GameReview over the whole game, feeding each update through
 * showReview. When the review finishes or fails, observeGameAnalysis resumes the per-position
 * search. A Stopwatch and trackAnalysisProgress send stats events at progress milestones while the
 * review runs.
 */
package com.torsaren.application.play

import app.analysis.AnalysisEntry
import app.analysis.Evaluation
import app.analysis.EvaluationRepository
import app.analysis.EvaluationSource
import app.analysis.GameReview
import app.analysis.SearchState
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.chart.render.ChartBounds
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.sdk.analysis.MoveClassification
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.board.PerformedMovesInfo
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.GameController
import app.moves.MoveListItem
import app.play.callbacks.AnalysisParams
import app.play.callbacks.GameState2 as AnalysisStatus
import app.play.callbacks.MistakeInfo
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.ui.support.AnimatedVisibilityState
import app.ui.support.Event
import app.ui.support.Stopwatch
import app.ui.support.postEvent

/**
 * Holds the analysis state and exposes it as LiveData. The state moves from IDLE to
 * SINGLE_POSITION_ANALYSIS, on to ONLINE_ANALYSIS (the whole-game pass), and back to SINGLE_POSITION_ANALYSIS.
 */
class PlayViewModelAnalysisHelper(
    val app: Chess24App,
    val gameController: GameController?,
    val gameType: GameType,
    val onAnalysisRequested: () -> Unit,
) {
    /**
     * The start and stop methods return early unless state holds the value each one expects, so
     * calling one twice does nothing the second time.
     */
    enum class State {
        IDLE, SINGLE_POSITION_ANALYSIS, ONLINE_ANALYSIS
    }

    var analysisFlag = false

    val localEngineName = app.getString(R.string.analysis_local_engine)
    /**
     * The game itself is the evaluation source only when a controller exists, the game implements
     * EvaluationSource and the type is BROADCAST; a null game fails the is-check, so every other
     * case gets a new EvaluationRepository.
     */
    val gameAnalyser: EvaluationSource = gameController?.game.let {
        when {
            gameController != null && it is EvaluationSource && gameType == GameType.BROADCAST -> it
            else -> EvaluationRepository()
        }
    }

    /**
     * Holds the shown move's mistake while the review is still running, because showReview
     * publishes it to engine lines only once the review is done; stopOnlineAnalysis clears it.
     */
    var currentAnalysis: MistakeInfo? = null
    var analysisListener: AnalysisParams? = null
    /**
     * When false, trackAnalysisProgress returns at once and no progress stats are sent.
     */
    var timeTrackingEnabled: Boolean = false
    /**
     * Sent as the depth in every progress report from reportTimeTracking.
     */
    var analysisDepth: Int = 0
    var pendingFlag = false
    var state: State = State.IDLE

    /**
     * The helper writes these fields with value, which LiveData allows only on the main thread, so
     * the Rx subscriptions below switch to the main thread before writing.
     */
    val mutableAnalysisResult: MutableLiveData<Evaluation?> = MutableLiveData(null)
    val analysisResult: LiveData<Evaluation?> = mutableAnalysisResult
    val mutableAnalysisStatus: MutableLiveData<AnalysisStatus> = MutableLiveData(AnalysisStatus.Idle)
    val analysisStatus: LiveData<AnalysisStatus> = mutableAnalysisStatus
    val mutableClassifications: MutableLiveData<Map<Square, MoveClassification>> = MutableLiveData(mapOf())
    val classifications: LiveData<Map<Square, MoveClassification>> = mutableClassifications
    val mutableEngineLines: MutableLiveData<MistakeInfo?> = MutableLiveData(null)
    /**
     * Observers are not notified again when a MistakeInfo equal to the previous one is set, for
     * example when showReview runs again for the same move after the review is done.
     */
    val engineLines: LiveData<MistakeInfo?> = mutableEngineLines.distinctUntilChanged()
    val mutableMoveHints: MutableLiveData<List<SimpleMove>> = MutableLiveData(emptyList())
    val moveHints: LiveData<List<SimpleMove>> = mutableMoveHints
    /**
     * Pairs the review's chart with the chart index of the shown position; index 0 is the start
     * position, because showReview adds one to the move index.
     */
    val mutablePositionScore: MutableLiveData<Pair<ChartBounds, Int>> = MutableLiveData(
        Pair(ChartBounds.defaultInstance, 0))
    val positionScore: LiveData<Pair<ChartBounds, Int>> = mutablePositionScore
    /**
     * The shown position's evaluation as (entry, ply, still in progress), written by
     * observeGameAnalysis and cleared when it fails or analysis stops.
     */
    val mutableEvaluation: MutableLiveData<Triple<AnalysisEntry, Int, Boolean>?> = MutableLiveData(null)
    val evaluation: LiveData<Triple<AnalysisEntry, Int, Boolean>?> = mutableEvaluation
    val mutableProgress: MutableLiveData<Event<AnimatedVisibilityState>> =
        MutableLiveData(Event(AnimatedVisibilityState(false, false), false, 2))
    val progress: LiveData<Event<AnimatedVisibilityState>> = mutableProgress
    val mutableOpening: MutableLiveData<Opening?> = MutableLiveData(null)
    val opening: LiveData<Opening?> = mutableOpening
    val mutableCandidateMoves: MutableLiveData<List<MoveListItem>> = MutableLiveData(emptyList())
    val candidateMoves: LiveData<List<MoveListItem>> = mutableCandidateMoves
    val mutableIsLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val mutableIsAnalysing: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAnalysing: LiveData<Boolean> = mutableIsAnalysing
    val mutableIsOnline: MutableLiveData<Boolean> = MutableLiveData(false)
    val isOnline: LiveData<Boolean> = mutableIsOnline

    /**
     * Disposes the whole-game review; clear, unlike dispose, keeps the container usable for the
     * next startOnlineAnalysis.
     */
    val analysisDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Disposes the per-position evaluation search; startOnlineAnalysis and
     * stopSinglePositionAnalysis clear it.
     */
    val observeDisposables = io.reactivex.disposables.CompositeDisposable()
    val subscriptionDisposables = io.reactivex.disposables.CompositeDisposable()

    /** The grades of the game's moves from the whole-game pass, for the move list; empty without one. */
    val movesSubject: io.reactivex.subjects.BehaviorSubject<List<MoveClassification>> =
        io.reactivex.subjects.BehaviorSubject.createDefault(emptyList())


    /**
     * Accumulates review time across pauses; startedAt holds the uptime at which the current
     * running span began.
     */
    val timeTrackingTimer = Stopwatch()
    /**
     * Advances one milestone at a time and no method here resets it, so each milestone is reported
     * once for the life of the helper.
     */
    var timeTrackingStatus = AnalysisTimeTrackingStatus.NOT_REPORTED_YET

    /**
     * Only acts during a whole-game review: it cancels the review, stops timing and returns to
     * single-position mode with every online result wiped.
     */
    fun stopOnlineAnalysis() {
        if (state != State.ONLINE_ANALYSIS) return

        timeTrackingTimer.pause()
        // A startedAt of 0 marks the timer as not running, so reportTimeTracking adds no running
        // span.
        timeTrackingTimer.startedAt = 0L

        state = State.SINGLE_POSITION_ANALYSIS
        // Disposing the review subscription ensures that showReview receives no further updates
        // after the reset below.
        analysisDisposables.clear()

        mutableProgress.postEvent(AnimatedVisibilityState(false, false))
        mutableIsOnline.value = false
        // The status label names the broadcast's engine lines for BROADCAST games and the local
        // engine otherwise, as in startSinglePositionAnalysis.
        mutableAnalysisStatus.value = (AnalysisStatus.SinglePosition(when(gameType) {
            GameType.BROADCAST -> R.string.analysis_engine_lines
            else -> R.string.analysis_local_engine
        }))

        // Clears every online result so no stale lines, hints, scores or move markers stay on
        // screen.
        mutableAnalysisResult.value = null
        mutableEngineLines.value = null
        currentAnalysis = null
        mutableMoveHints.value = emptyList()
        mutableClassifications.value = mapOf()
        mutableEvaluation.value = null
        mutablePositionScore.value = Pair(ChartBounds.defaultInstance, 0)
        mutableIsAnalysing.value = false
        movesSubject.onNext(emptyList())
    }

    /**
     * The whole-game pass: the game's positions are evaluated one after another and the player's
     * moves graded; the shown move's grade, best move and chart index follow the user's steps. The
     * single-position search waits until the pass is done, as the engine runs one analysis at a time.
     */
    fun startOnlineAnalysis() {
        val controller = gameController ?: return
        // Nothing to review without a controller or moves, and a running review is not restarted.
        if (state == State.ONLINE_ANALYSIS || controller.moveCount == 0) return
        state = State.ONLINE_ANALYSIS
        // Ends the per-position search so it does not compete with the review for the engine.
        observeDisposables.clear()
        mutableIsOnline.value = true
        mutableIsAnalysing.value = true
        // Opens the running span that reportTimeTracking adds to the accumulated time.
        timeTrackingTimer.startedAt = SystemClock.uptimeMillis()
        // take(1) takes one snapshot of position, moves and player colour, so moves made later do
        // not restart the review; concatMap then passes on each GameReview update that
        // GameReview.review emits.
        val reviews = io.reactivex.Observable.combineLatest(controller.fen, controller.performedMoves,
            controller.playerColor, io.reactivex.functions.Function3 { fen: String, moves: PerformedMovesInfo, color: PieceColor -> Triple(fen, moves.moves, color) })
            .take(1).concatMap { (fen, moves, color) -> GameReview.review(fen, moves, color, gameAnalyser) }
        // Pairs every review update with the latest shown move index, so stepping through the
        // moves re-runs showReview on the newest review; for example, a review at 0.4 progress
        // with move 3 shown calls showReview(review, 3). On error, the review is marked finished
        // and the per-position search resumes.
        analysisDisposables.add(io.reactivex.Observable.combineLatest(reviews, controller.performedMoves) { review: GameReview, moves: PerformedMovesInfo -> review to moves.currentMoveIndex }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ (review, shown) -> showReview(review, shown) }, { mutableIsAnalysing.value = false; observeGameAnalysis() }))
    }

    /** Publishes the pass's progress and what it found for the shown move (index [shown], -1 for the start). */
    private fun showReview(review: GameReview, shown: Int) {
        // The review counts as done only when progress is exactly 1f; any lower value is reported
        // as Evaluating.
        val done = review.progress == 1f
        val search = if (done) SearchState.Finished else SearchState.Evaluating(review.progress)
        mutableAnalysisStatus.value = AnalysisStatus.Online(search)
        trackAnalysisProgress(search)
        movesSubject.onNext(review.classifications)
        // Shifts the index so the start position (-1) maps to chart index 0 and move 0 maps to
        // index 1.
        mutablePositionScore.value = Pair(review.chart, shown + 1)
        // getOrNull gives null for the start position (-1) and for indices that the review has not
        // yet reached, so nothing is marked.
        val move = review.moves.getOrNull(shown)
        val classification = review.classifications.getOrNull(shown) ?: MoveClassification.UNCLASSIFIED
        // The grade is keyed by the move's destination square, so the board marks only the square
        // the shown move landed on.
        mutableClassifications.value = if (move == null || classification == MoveClassification.UNCLASSIFIED) mapOf() else mapOf(move.dstSquare to classification)
        // No mistake is built for unclassified moves or when the review has no best move for this
        // index.
        val mistake = if (classification == MoveClassification.UNCLASSIFIED) null
            else review.bestMove(shown)?.let { MistakeInfo(move, review.pieces[shown], classification, it) }
        // Holds at most one hint, the best move that the mistake suggests.
        mutableMoveHints.value = listOfNotNull(mistake?.bestMove?.toMoveKey())
        // While the pass runs the shown mistake is only kept; once it is done the popup shows it and
        // the search of the shown position resumes.
        if (!done) currentAnalysis = mistake else mutableEngineLines.value = mistake
        // The isAnalysing guard makes this block run once: later steps through the moves re-emit
        // done reviews, but isAnalysing is false by then, so the search is not subscribed twice.
        if (done && mutableIsAnalysing.value == true) {
            mutableIsAnalysing.value = false
            timeTrackingTimer.pause()
            timeTrackingTimer.startedAt = 0L
            observeGameAnalysis()
        }
    }

    /**
     * These subscriptions go to observeDisposables, not analysisDisposables, so stopping online
     * analysis does not end them. Each shown position (FEN, ply) is evaluated as (entry, ply, in progress),
     * as PlayViewModelMapper kind 1, PlayTaskCallbacks kind 0 and GameEvaluationObserver (left out) do.
     */
    fun observeGameAnalysis() {
        // Without a controller there is no position to evaluate.
        val gamecontroller = gameController ?: return
        // Emits (FEN, ply), where ply is the move index plus one, so the start position is ply 0.
        // distinctUntilChanged skips repeated positions and switchMap drops the previous fetch
        // when the user moves on. A missing engine name falls back to the local engine's label.
        // After an error the subscription has terminated, so a later call is needed to start the
        // search again.
        observeDisposables.add(io.reactivex.Observable.combineLatest(gamecontroller.lastFen, gamecontroller.performedMoves) { fen: String, moves: PerformedMovesInfo -> fen to moves.currentMoveIndex + 1 }
            .distinctUntilChanged()
            .switchMap { (fen, ply) -> gameAnalyser.fetchEvaluation(fen).map { Triple(AnalysisEntry(null, null, MoveClassification.UNCLASSIFIED,
                it.score, it.evaluations, it.engineName ?: localEngineName, it.depth), ply, it.inProgress) } }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ mutableEvaluation.value = it; mutableAnalysisResult.value = it.first.score }, { mutableEvaluation.value = null }))
    }

    /** Switching analysis off: back to IDLE with nothing shown, the engine lines folded away. */
    fun stopSinglePositionAnalysis() {
        // Ends only the per-position search; the review's subscription in analysisDisposables is
        // left untouched.
        observeDisposables.clear()
        state = State.IDLE
        mutableProgress.postEvent(AnimatedVisibilityState(false, false))
        mutableAnalysisStatus.value = AnalysisStatus.Idle
        mutableAnalysisResult.value = null
        mutableEvaluation.value = null
    }

    fun startSinglePositionAnalysis() {
        // Starts only from IDLE, so it cannot interrupt a review or subscribe the search twice.
        if (state != State.IDLE) return

        state = State.SINGLE_POSITION_ANALYSIS
        mutableAnalysisStatus.value = (AnalysisStatus.SinglePosition(when(gameType) {
            GameType.BROADCAST -> R.string.analysis_engine_lines
            else -> R.string.analysis_local_engine
        }))
        // Subscribes the per-position search, which fills evaluation and analysisResult.
        observeGameAnalysis()
    }

    /**
     * Sends the accumulated time plus any open span: with elapsedMillis of 4000 and startedAt 1500
     * ms ago, it reports 5500 ms at the given percentage.
     */
    fun reportTimeTracking(progressPercentage: Int) {
        val runningMillis = if (timeTrackingTimer.startedAt > 0L) {
            SystemClock.uptimeMillis() - timeTrackingTimer.startedAt
        } else {
            0L
        }
        app.statsService.dispatchEvent(StatsEvent.AnalysisDataReceived(StatsEvent2.AnalysisProgress(
            timeTrackingTimer.elapsedMillis + runningMillis,
            progressPercentage,
            analysisDepth,
        )))
    }

    fun trackAnalysisProgress(progress: SearchState) {
        if (!timeTrackingEnabled) {
            return
        }

        // Idle counts as no progress and Finished as complete, so only Evaluating carries a
        // fraction.
        val progressValue = when (progress) {
            is SearchState.Idle -> 0.0f
            is SearchState.Evaluating -> progress.progress
            is SearchState.Finished -> 1.0f
        }

        // Each milestone (1%, 50%, 100%) is reported once, in order
        if (progressValue > 0 && timeTrackingStatus == AnalysisTimeTrackingStatus.NOT_REPORTED_YET) {
            timeTrackingStatus = AnalysisTimeTrackingStatus.INITIAL_REPORTED
            reportTimeTracking(1)
        }
        // The checks run in sequence within one call, so a jump straight to Finished from
        // NOT_REPORTED_YET sends the 1, 50 and 100 reports together.
        if (progressValue >= 0.5f && timeTrackingStatus == AnalysisTimeTrackingStatus.INITIAL_REPORTED) {
            timeTrackingStatus = AnalysisTimeTrackingStatus.HALF_COMPLETED_REPORTED
            reportTimeTracking(50)
        }
        // Requires exactly 1.0f, so 100 is reported only once the search reaches Finished or a
        // fraction of exactly one.
        if (progressValue == 1.0f && timeTrackingStatus == AnalysisTimeTrackingStatus.HALF_COMPLETED_REPORTED) {
            timeTrackingStatus = AnalysisTimeTrackingStatus.FULLY_COMPLETED_REPORTED
            reportTimeTracking(100)
        }
    }
}
