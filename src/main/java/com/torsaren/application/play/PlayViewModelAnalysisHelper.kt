package com.torsaren.application.play

import app.analysis.AnalysisEntry
import app.analysis.AnalysisSession
import app.analysis.Evaluation
import app.analysis.EvaluationRepository
import app.analysis.EvaluationSource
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
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.GameController
import evaluation.EvaluationFunctions
import io.reactivex.internal.operators.observable.ObservableMap as t_2
import java.util.Objects
import app.moves.MoveListItem
import playui.AnalysisErrorHandler
import app.play.callbacks.AnalysisParams
import playui.AnalysisStatus
import playui.GameEvaluationObserver
import app.play.callbacks.MistakeInfo
import playui.MoveClassificationCombiner
import app.play.callbacks.PlayAnalysisStateCallback
import app.play.callbacks.PlayCallbacks
import app.play.callbacks.PlayViewModelMapper
import app.stats.event.StatsEvent
import stats.StatsPayload
import streams.AnalysingStateCombiner
import streams.GameStreamFunctions
import app.ui.support.AnimatedVisibilityState
import app.ui.support.Event
import app.ui.support.Stopwatch
import app.ui.support.postEvent
import io.reactivex.Observable as o_2

/**
 * Holds the analysis state and exposes it as LiveData. The state only moves from IDLE to
 * SINGLE_POSITION_ANALYSIS here, and from ONLINE_ANALYSIS back to SINGLE_POSITION_ANALYSIS.
 */
class PlayViewModelAnalysisHelper(
    val app: Chess24App,
    val gameController: GameController?,
    val gameType: GameType,
    val onAnalysisRequested: () -> Unit,
) {
    /**
     * stopOnlineAnalysis falls back to SINGLE_POSITION_ANALYSIS, not IDLE, so
     * startSinglePositionAnalysis does nothing after online analysis ends.
     */
    enum class State {
        IDLE, SINGLE_POSITION_ANALYSIS, ONLINE_ANALYSIS
    }

    var analysisFlag = false

    val localEngineName = app.getString(R.string.analysis_local_engine)
    /**
     * The game is its own evaluation source only for broadcast games whose game object already is
     * an EvaluationSource. Every other case gets a fresh EvaluationRepository.
     */
    val gameAnalyser: EvaluationSource = gameController?.game.let {
        when {
            gameController != null && it is EvaluationSource && gameType == GameType.BROADCAST -> it
            else -> app.sdk.gameAnalyserFactory.let {
                EvaluationRepository()
            }
        }
    }

    var currentAnalysis: MistakeInfo? = null
    var engineAnalysis: AnalysisSession? = null
    var analysisListener: AnalysisParams? = null
    var timeTrackingEnabled: Boolean = false
    var analysisDepth: Int = 0
    var pendingFlag = false
    var state: State = State.IDLE

    val mutableAnalysisResult: MutableLiveData<Evaluation?> = MutableLiveData(null)
    val analysisResult: LiveData<Evaluation?> = mutableAnalysisResult
    val mutableAnalysisStatus: MutableLiveData<AnalysisStatus> = MutableLiveData(AnalysisStatus.Idle)
    val analysisStatus: LiveData<AnalysisStatus> = mutableAnalysisStatus
    val mutableClassifications: MutableLiveData<Map<Square, MoveClassification>> = MutableLiveData(mapOf())
    val classifications: LiveData<Map<Square, MoveClassification>> = mutableClassifications
    val mutableEngineLines: MutableLiveData<MistakeInfo?> = MutableLiveData(null)
    /**
     * Posting equal engine lines twice notifies observers once. Clearing to null after a null does
     * not notify them again.
     */
    val engineLines: LiveData<MistakeInfo?> = mutableEngineLines.distinctUntilChanged()
    val mutableMoveHints: MutableLiveData<List<SimpleMove>> = MutableLiveData(emptyList())
    val moveHints: LiveData<List<SimpleMove>> = mutableMoveHints
    val mutablePositionScore: MutableLiveData<Pair<ChartBounds, Int>> = MutableLiveData(
        Pair(ChartBounds.defaultInstance, 0))
    val positionScore: LiveData<Pair<ChartBounds, Int>> = mutablePositionScore
    val mutableEvaluation: MutableLiveData<Triple<AnalysisEntry, Int, Boolean>?> = MutableLiveData(null)
    val evaluation: LiveData<Triple<AnalysisEntry, Int, Boolean>?> = mutableEvaluation
    val mutableProgress: MutableLiveData<Event<AnimatedVisibilityState>> =
        MutableLiveData(Event(AnimatedVisibilityState(false, false)))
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

    val analysisDisposables = io.reactivex.disposables.CompositeDisposable()
    val observeDisposables = io.reactivex.disposables.CompositeDisposable()
    val subscriptionDisposables = io.reactivex.disposables.CompositeDisposable()

    val movesSubject: pf.a_2<List<MoveClassification>> = pf.a_2.Z(emptyList())
    val analysingSubject: pf.a_2<Boolean> = pf.a_2.Z(false)

    val timeTrackingTimer = Stopwatch()
    var timeTrackingStatus = AnalysisTimeTrackingStatus.NOT_REPORTED_YET

    /**
     * Without a game controller no stream is subscribed, and the classification and analysing
     * subjects are never observed.
     */
    init {
        if (gameController != null) {
            val gameStates = gameController.gameStateObservable.E(1).Y()
            r6.b_2.c(gameStates.subscribe(PlayAnalysisStateCallback(this, 1),
                ze.a_2.e, ze.a_2.c, ze.a_2.d), subscriptionDisposables)

            // Game moves combined with the latest move classifications
            val movesWithClassifications = o_2.combineLatest(gameController.movesObservable, movesSubject.n(),
                MoveClassificationCombiner.INSTANCE).E(1).Y()
            r6.b_2.c(movesWithClassifications.subscribe(PlayViewModelMapper(this, 2),
                ze.a_2.e, ze.a_2.c, ze.a_2.d), subscriptionDisposables)

            // The callback needs the analysing flag, the game state and the classified moves
            // together. analysingSubject starts as false, so this emits as soon as both game
            // streams have a value.
            r6.b_2.c(o_2.combineLatest(o_2.combineLatest(analysingSubject.n(), gameStates, AnalysingStateCombiner.INSTANCE),
                movesWithClassifications, GameStreamFunctions.COMBINE_WITH_MOVES)
                .subscribe(PlayCallbacks(this, 1),
                    ze.a_2.e, ze.a_2.c, ze.a_2.d), subscriptionDisposables)
        }
    }

    /**
     * Does nothing unless online analysis is running, so repeated calls are harmless.
     */
    fun stopOnlineAnalysis() {
        if (state != State.ONLINE_ANALYSIS) return

        timeTrackingTimer.stop()
        // A startTime of 0 marks the timer as not running, so reportTimeTracking adds no running
        // span.
        timeTrackingTimer.startTime = 0L

        state = State.SINGLE_POSITION_ANALYSIS
        analysisDisposables.clear()
        engineAnalysis?.socketClient?.disconnect()

        mutableProgress.postEvent(AnimatedVisibilityState(false, false))
        mutableIsOnline.l(false)
        mutableAnalysisStatus.l(AnalysisStatus.SinglePosition(when(gameType) {
            GameType.BROADCAST -> R.string.analysis_engine_lines
            else -> R.string.analysis_local_engine
        }))

        // Clears every online result so no stale lines, hints, scores or move markers stay on
        // screen. Emptying movesSubject also strips classifications from the move list.
        mutableAnalysisResult.l(null)
        mutableEngineLines.l(null)
        currentAnalysis = null
        mutableMoveHints.l(emptyList())
        mutableClassifications.l(mapOf())
        mutableEvaluation.l(null)
        movesSubject.f(emptyList())
    }

    /**
     * These subscriptions go to observeDisposables, not analysisDisposables, so stopping online
     * analysis does not end them.
     */
    fun observeGameAnalysis() {

        val gamecontroller = gameController
        if (gamecontroller != null) {
            val moves = gamecontroller.movesObservable
            Objects.requireNonNull(moves)
            val observeMoveHints = t_2(moves, GameStreamFunctions.MAP_MOVES).hide()

            r6.b_2.c(o_2.combineLatest(gamecontroller.positionObservable, observeMoveHints,
                EvaluationFunctions.COMBINE_WITH_POSITION)
                .switchMap(PlayViewModelMapper(this, 1))
                .subscribe(GameEvaluationObserver(this, 1), AnalysisErrorHandler(this, 2),
                    ze.a_2.c, ze.a_2.d), observeDisposables)
        }
    }

    /**
     * Starts only from IDLE, so a second call is ignored.
     */
    fun startSinglePositionAnalysis() {
        if (state != State.IDLE) return

        state = State.SINGLE_POSITION_ANALYSIS
        mutableAnalysisStatus.l(AnalysisStatus.SinglePosition(when(gameType) {
            GameType.BROADCAST -> R.string.analysis_engine_lines
            else -> R.string.analysis_local_engine
        }))
        // Feeds the combined analysing stream set up in init.
        analysingSubject.f(true)

        // For broadcast games start observing the game's own analysis
        if (gameType == GameType.BROADCAST) {
            observeGameAnalysis()
        }
    }

    /**
     * Reported time is the stored elapsed time plus the span since startTime when running. For
     * example, 3000 ms stored and started 1000 ms ago gives 4000 ms.
     */
    fun reportTimeTracking(progressPercentage: Int) {
        val runningMillis = if (timeTrackingTimer.startTime > 0L) {
            SystemClock.uptimeMillis() - timeTrackingTimer.startTime
        } else {
            0L
        }
        app.statsService.dispatchEvent(StatsEvent.AnalysisDataReceived(StatsPayload.AnalysisProgress(
            timeTrackingTimer.elapsedMillis + runningMillis,
            progressPercentage,
            analysisDepth,
        )))
    }

    fun trackAnalysisProgress(progress: SearchState) {
        if (!timeTrackingEnabled) {
            return
        }

        // Idle maps to 0, which never triggers a report. Finished maps to 1, which can reach the
        // last milestone.
        val progressValue = when (progress) {
            is SearchState.Idle -> 0.0f
            is SearchState.Evaluating -> progress.progress
            is SearchState.Finished -> 1.0f
        }

        // Each milestone (1%, 50%, 100%) is reported once, in order
        if (progressValue > 0 && timeTrackingStatus == AnalysisTimeTrackingStatus.NOT_REPORTED_YET) {
            // The checks run in sequence, so a jump straight to Finished reports 1, 50 and 100 in
            // this one call.
            timeTrackingStatus = AnalysisTimeTrackingStatus.INITIAL_REPORTED
            reportTimeTracking(1)
        }
        if (progressValue >= 0.5f && timeTrackingStatus == AnalysisTimeTrackingStatus.INITIAL_REPORTED) {
            timeTrackingStatus = AnalysisTimeTrackingStatus.HALF_COMPLETED_REPORTED
            reportTimeTracking(50)
        }
        // Exact equality: an Evaluating value just under 1.0 never reports 100.
        if (progressValue == 1.0f && timeTrackingStatus == AnalysisTimeTrackingStatus.HALF_COMPLETED_REPORTED) {
            timeTrackingStatus = AnalysisTimeTrackingStatus.FULLY_COMPLETED_REPORTED
            reportTimeTracking(100)
        }
    }
}
