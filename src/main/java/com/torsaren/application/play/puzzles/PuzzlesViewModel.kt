/*
 * Runs a timed puzzle session: it builds a PuzzlesController from puzzles held in global storage
 * and from the difficulty preferences, exposes the controller's flows as LiveData, and passes UI
 * callbacks through a private State machine. The state goes from IDLE to ANIMATING_COUNTDOWN on
 * the first resume and to PLAYING when the countdown ends. It can detour to
 * PLAYING_SHOWING_RESIGNATION_FRAGMENT, moves to FINISHED_SHOWING_PUZZLES_END_FRAGMENT when the
 * controller emits gameEnd, and then goes to FINISHED_REVIEWING or DISPOSED. Most handlers check
 * the state first and ignore calls made in other states. One-shot outputs such as navigation,
 * solved flags, time corrections and countdown commands are posted as Events on
 * SingleObserverLiveData.
 */
package com.torsaren.application.play.puzzles

import android.app.Application
import android.graphics.PointF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import extensions.app as chess24App
import app.billing.NavigationUtils
import app.chess.state.PuzzleInfo
import app.chess.state.PuzzleTimeCorrection
import app.inapp.ConnectionErrorNotification
import app.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope as vmScope
import app.model.Puzzle
import app.navigation.GraphPuzzlesArgs
import app.navigation.PuzzlesEndFragmentAction
import app.navigation.PuzzlesGraphAction
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.play.puzzles.PuzzlesViewModel.State.*
import com.torsaren.application.sound.LoopedMusicPlayer
import com.torsaren.application.stats.StatsPropertyStatus
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.BaseController
import com.torsaren.sdk.game.PuzzleGameEndReason
import com.torsaren.sdk.game.PuzzlesController
import com.torsaren.sdk.network.rest.await
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class PuzzlesViewModel(
    application: Application,
    args: GraphPuzzlesArgs
) : AndroidViewModel(application) {

    /**
     * A getter, so chess24App() is called again on every access instead of being cached.
     */
    private val app get() = chess24App()

    /**
     * Total time in minutes equals the difficulty's mistakesAllowed; for example 3 gives
     * TimeUnit.MINUTES.toMillis(3) = 180000 ms. The puzzles are taken out of global storage under
     * the id passed in the navigation args.
     */
    private val controller = try {
        PuzzlesController(
            vmScope, app.sharedPrefs.getPuzzleDifficulty(), totalTime = TimeUnit.MINUTES.toMillis(NavigationUtils.getPuzzleDifficultyInfo(app.sharedPrefs.getPuzzleDifficulty()).mistakesAllowed.toLong()),
            correctPuzzleTimeBonus = CORRECT_PUZZLE_TIME_BONUS_MS,
            incorrectPuzzleTimePenalty = INCORRECT_PUZZLE_TIME_PENALTY_MS,
            nextPuzzleDelay = NEXT_PUZZLE_DELAY_MS,
            puzzles = app.viewModelGlobalStorage.take<List<Puzzle>>(args.initialPuzzlesGlobalStorageId)
        )
    } catch (e: Exception) {
        // Any exception while building the controller is rethrown as a plain NullPointerException
        // without the original as its cause, so the ViewModel is never created without a
        // controller.
        throw NullPointerException()
    }

    /**
     * The same controller typed as BaseController, used for the generic board, colour, debug and
     * log streams.
     */
    val baseController: BaseController = controller
    val hintsEnabled = app.sharedPrefs.isPuzzleSolutionShown()
    val correctCount = controller.correctCount.asLiveData(vmScope.coroutineContext)
    val streak = controller.streak.asLiveData(vmScope.coroutineContext)
    val playingAs: LiveData<PieceColor> = baseController.playerColor.toLiveData()

    private val _solved = SingleObserverLiveData<Event<Boolean>>()
    val solved: LiveData<Event<Boolean>> = _solved

    /**
     * Outside review, each item's selected flag is replaced by index == 0, so the first puzzle
     * always shows as selected; in review the controller's own selection is kept. The state is
     * read only when the flow emits, so a state change shows up on the next emission.
     */
    val puzzles = controller.puzzlesInfo
        .map { list ->
            if (state != State.FINISHED_REVIEWING) {
                list.mapIndexed { index, puzzleInfo ->
                    PuzzleInfo(puzzleInfo.initialFen, puzzleInfo.initialPiecesInfo, puzzleInfo.playingAs, puzzleInfo.solutionState, index == 0)
                }
            } else {
                list
            }
        }
        .asLiveData(vmScope.coroutineContext)
    /**
     * Shows the selected puzzle as 1-based position over size; selection at index 2 of 10 gives
     * "3/10", and no selection gives indexOfFirst = -1, so "0/10".
     */
    val puzzleCounter = controller.puzzlesInfo
        .map { "${it.indexOfFirst { it.selected } + 1}/${it.size}" }
        .asLiveData(vmScope.coroutineContext)
    val currentFen = controller.currentFen.asLiveData(vmScope.coroutineContext)
    val remainingTime = controller.remainingTime.asLiveData(vmScope.coroutineContext)
    val elapsedTime = controller.elapsedTime.asLiveData(vmScope.coroutineContext)

    private val _timeCorrection = SingleObserverLiveData<Event<PuzzleTimeCorrection>>()
    val timeCorrection: LiveData<Event<PuzzleTimeCorrection>> = _timeCorrection

    private val _animateCountdown = SingleObserverLiveData<Event<AnimateCountdownEvent>>()
    val animateCountdown: LiveData<Event<AnimateCountdownEvent>> = _animateCountdown

    private val _countdownVisible = MutableLiveData(true)
    val countdownVisible: LiveData<Boolean> = _countdownVisible

    private val _showGameEnd = SingleObserverLiveData<Event<Boolean>>()
    val showGameEnd: LiveData<Event<Boolean>> = _showGameEnd

    private val _navigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = _navigation

    /**
     * Music is created only when the "puzzles_bg_music" preference is on (default true); otherwise
     * musicPlayer is null and every music call below is skipped by ?.
     */
    private val musicPlayer = if (app.sharedPrefs.prefs.getBoolean("puzzles_bg_music", true)) {
        val afd = getApplication<Chess24App>().resources.openRawResourceFd(R.raw.puzzle_background_music)
        LoopedMusicPlayer(afd)
    } else {
        null
    }

    private val _playAgainLoading = MutableLiveData(false)
    val playAgainLoading: LiveData<Boolean> = _playAgainLoading
    private val _playAgainText = MutableLiveData(R.string.puzzles_play_again)
    val playAgainText: LiveData<Int> = _playAgainText
    private val _reviewing = MutableLiveData(false)
    val reviewing: LiveData<Boolean> = _reviewing

    /**
     * The declaration order of State matters, because onFragmentPaused and onFragmentResumed
     * compare states with <.
     */
    private var state = State.IDLE

    init {
        vmScope.launch {
            // Acts only while playing or while the resignation screen is open, so a gameEnd during
            // review, or after resignation has disposed the session, is ignored. The state changes
            // first, so the end screen's callbacks pass their guards.
            controller.gameEnd.collectLatest {
                if (state == PLAYING || state == PLAYING_SHOWING_RESIGNATION_FRAGMENT) {
                    state = FINISHED_SHOWING_PUZZLES_END_FRAGMENT
                    app.statsService.track(StatsEvent.PuzzlesEnd(StatsEvent2.PuzzleEnd(it)))
                    musicPlayer?.pause()
                    _showGameEnd.postEvent(true)
                    _navigation.postEvent(
                        PuzzlesEndFragmentAction(
                            it.reason,
                            it.correctPuzzlesCount,
                            it.totalPuzzlesCount,
                            it.streak,
                            it.accuracyPercent,
                            it.timeEarnedSeconds,
                            it.timeLeftSeconds,
                            it.difficulty
                        )
                    )
                }
            }
        }
        // Forwards each solved flag as a one-shot event for the puzzle feedback UI.
        vmScope.launch { controller.solved.collectLatest { _solved.postEvent(it) } }
        vmScope.launch { controller.timeCorrection.collectLatest { _timeCorrection.postEvent(it) } }

        // Remote logging
        vmScope.launch {
            // Each debug info entry becomes a Crashlytics custom key, so later emissions overwrite
            // earlier values under the same key.
            baseController.debugInfo.asFlow().collect {
                it.entries.forEach { FirebaseCrashlytics.getInstance().setCustomKey(it.key, it.value) }
            }
        }
        vmScope.launch {
            baseController.log.asFlow().collect {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }
    }

    /**
     * Runs after the coroutine's request; if the user closed the end screen in the meantime, the
     * state is no longer FINISHED_SHOWING_PUZZLES_END_FRAGMENT and the loaded puzzles are dropped.
     * The state is set to DISPOSED before navigating, so this session ignores any later callbacks.
     */
    private fun onPuzzlesLoaded(puzzles: List<Puzzle>) {
        if (state == FINISHED_SHOWING_PUZZLES_END_FRAGMENT) {
            app.statsService.track(
                StatsEvent.ResultPuzzlesStartAgain(StatsEvent2.Status(StatsPropertyStatus.SUCCESS))
            )
            state = DISPOSED
            val globalStorageId = app.viewModelGlobalStorage.store(puzzles)
            _navigation.postEvent(
                PuzzlesGraphAction(globalStorageId)
            )
        }
    }

    fun onGameEndFragmentClosed() {
        if (state == FINISHED_SHOWING_PUZZLES_END_FRAGMENT) {
            state = DISPOSED
            _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_previous_flow))
        }
    }

    fun onGameEndFragmentPlayAgainButtonClicked() {
        // The loading flag blocks repeated clicks while a request is running; the !! relies on the
        // flag starting as false.
        if (state == FINISHED_SHOWING_PUZZLES_END_FRAGMENT && !_playAgainLoading.value!!) {
            app.statsService.track(
                StatsEvent.PuzzlesStartAgain(StatsEvent2.PuzzleStart(app.sharedPrefs.getPuzzleDifficulty()))
            )
            // When offline, no request is made: a connection error notification is shown, and the
            // loading state and button text stay as they were.
            if (!app.sdk.networkManager.online) {
                app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, false))
                app.statsService.track(
                    StatsEvent.ResultPuzzlesStartAgain(StatsEvent2.Status(StatsPropertyStatus.NETWORK_ERROR))
                )
                return
            }
            _playAgainLoading.value = true
            // Blanks the button text while loading, presumably so a progress indicator can show in
            // its place.
            _playAgainText.value = R.string.empty_string
            vmScope.launch {
                // Requests 30 puzzles for the current user at the current difficulty.
                val puzzles = app.sdk.tokenUpdatingApiService.getPuzzlesSingle(
                    app.sdk.userManager.stateFlow.first().user.uuid,
                    30,
                    app.sharedPrefs.getPuzzleDifficulty()
                ).await(null)

                // A null or empty result counts as failure; the status depends on connectivity
                // after the request, FAILURE if online and NETWORK_ERROR if not. The button is
                // then restored so the user can retry.
                if (puzzles == null || puzzles.isEmpty()) {
                    val status = if (app.sdk.networkManager.online) {
                        StatsPropertyStatus.FAILURE
                    } else {
                        StatsPropertyStatus.NETWORK_ERROR
                    }
                    app.statsService.track(
                        StatsEvent.ResultPuzzlesStartAgain(StatsEvent2.Status(status))
                    )
                    _playAgainLoading.value = false
                    _playAgainText.value = R.string.puzzles_play_again
                    app.inAppNotificationManager.enqueue(
                        ConnectionErrorNotification(app, app.sdk.networkManager.online)
                    )
                } else {
                    onPuzzlesLoaded(puzzles)
                }
            }
        }
    }

    fun onGameEndFragmentReviewButtonClicked() {
        if (state == FINISHED_SHOWING_PUZZLES_END_FRAGMENT) {
            state = FINISHED_REVIEWING
            app.statsService.track(StatsEvent.PuzzlesReview)
            // Opens the last puzzle of the current list for review; the !! needs puzzles to have
            // emitted, which happens only while the LiveData is observed.
            controller.navigateTo(puzzles.value!!.last())
            _reviewing.value = true
            _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_root))
        }
    }

    /**
     * Ends any drag in progress when the fragment stops, so a drag is not left half-finished on
     * the board.
     */
    fun onPuzzlesFragmentStopped() {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            controller.endDrag()
        }
    }

    /**
     * While playing, resigning opens a confirmation screen; during the countdown or in review, the
     * flow is left straight away without confirmation.
     */
    fun onResignButtonClicked() {
        when (state) {
            PLAYING -> {
                state = PLAYING_SHOWING_RESIGNATION_FRAGMENT
                _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_root_and_go_to_resignation_fragment))
            }
            ANIMATING_COUNTDOWN, FINISHED_REVIEWING -> {
                state = DISPOSED
                _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_previous_flow))
            }
            else -> Unit // no op
        }
    }

    /**
     * The controller starts only after the countdown, so the clock does not run while it plays.
     */
    fun onCountdownAnimationFinished() {
        if (state == ANIMATING_COUNTDOWN) {
            state = PLAYING
            _countdownVisible.value = false
            controller.startIfIdle()
        }
    }

    fun promoteBishop() {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            controller.promoteBishop()
        }
    }

    fun onSquareTapped(square: Square, fromPoint: PointF? = null): Boolean {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            return controller.onSquareTapped(square, fromPoint)
        }
        return false
    }

    fun onHintClicked() {
        if (state == FINISHED_REVIEWING) {
            app.statsService.track(StatsEvent.PuzzleHint)
            controller.showHint()
        }
    }

    fun promoteQueen() {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            controller.promoteQueen()
        }
    }

    fun onReviewPuzzleSelected(puzzleInfo: PuzzleInfo) {
        if (state == FINISHED_REVIEWING) {
            controller.navigateTo(puzzleInfo)
        }
    }

    fun onFragmentPaused() {
        if (state == ANIMATING_COUNTDOWN) {
            _animateCountdown.postEvent(AnimateCountdownEvent.PAUSE)
        }
        // Matches IDLE, ANIMATING_COUNTDOWN, PLAYING and PLAYING_SHOWING_RESIGNATION_FRAGMENT;
        // after the game ends the music is already paused.
        if (state < FINISHED_SHOWING_PUZZLES_END_FRAGMENT) {
            musicPlayer?.pause()
        }
    }

    fun promoteRook() {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            controller.promoteRook()
        }
    }

    fun onPuzzlesFragmentReadyToShowNextPuzzle() {
        if (state == PLAYING || state == PLAYING_SHOWING_RESIGNATION_FRAGMENT) {
            // Runs in a coroutine in the ViewModel scope, so the controller's next-puzzle step is
            // cancelled if the ViewModel is cleared.
            vmScope.launch {
                controller.onReadyToShowNextPuzzle()
            }
        }
    }

    fun onPuzzleRestartClicked() {
        if (state == FINISHED_REVIEWING) {
            app.statsService.track(StatsEvent.PuzzleRestart)
            controller.restartCurrentPuzzle()
        }
    }

    fun onFragmentResumed() {
        // Resumes music only up to the end of play, matching the range used in onFragmentPaused.
        if (state < FINISHED_SHOWING_PUZZLES_END_FRAGMENT) {
            musicPlayer?.resume()
        }
        when (state) {
            // The first resume starts the countdown; later resumes during the countdown continue
            // it after a PAUSE sent by onFragmentPaused.
            IDLE -> {
                state = ANIMATING_COUNTDOWN
                _animateCountdown.postEvent(AnimateCountdownEvent.PLAY)
            }
            ANIMATING_COUNTDOWN -> {
                _animateCountdown.postEvent(AnimateCountdownEvent.RESUME)
            }
            else -> Unit // no op
        }
    }

    fun promoteKnight() {
        if (state == PLAYING || state == FINISHED_REVIEWING) {
            controller.promoteKnight()
        }
    }

    /**
     * In ANIMATING_COUNTDOWN the first call does nothing, because it needs PLAYING; the second
     * call then moves to PLAYING and starts the controller.
     */
    fun onCountdownSkipped() {
        onPuzzlesFragmentReadyToShowNextPuzzle()
        onCountdownAnimationFinished()
    }

    fun onResignationCancelled() {
        // Returns to the puzzle screen, and play continues in PLAYING.
        if (state == PLAYING_SHOWING_RESIGNATION_FRAGMENT) {
            state = PLAYING
            _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_root))
        }
    }

    fun onResignationConfirmed() {
        if (state == PLAYING_SHOWING_RESIGNATION_FRAGMENT) {
            // A result is built and tracked only when finish() returns true. The session is
            // disposed and the flow left in every case, so no end screen is shown after resigning.
            val gameEnd = if (controller.finish()) {
                controller.createGameEndResult(PuzzleGameEndReason.RESIGNATION)
            } else {
                null
            }
            if (gameEnd != null) {
                app.statsService.track(StatsEvent.PuzzlesEnd(StatsEvent2.PuzzleEnd(gameEnd)))
            }
            state = DISPOSED
            _navigation.postEvent(ActionOnlyNavDirections(R.id.action_puzzles_graph_pop_until_previous_flow))
        }
    }

    /**
     * DISPOSED makes any callback that arrives late a no-op; the music is paused before it is
     * released, and the controller is disposed before the scope is torn down.
     */
    override fun onCleared() {
        state = DISPOSED
        musicPlayer?.pause()
        musicPlayer?.release()
        controller.dispose()
        super.onCleared()
    }

    enum class State {
        IDLE,
        ANIMATING_COUNTDOWN,
        PLAYING,
        PLAYING_SHOWING_RESIGNATION_FRAGMENT,
        FINISHED_SHOWING_PUZZLES_END_FRAGMENT,
        FINISHED_REVIEWING,
        DISPOSED
    }

    private companion object {
        /**
         * Gives +3000 ms for a correct puzzle and −10000 ms (negative) for an incorrect one; the
         * controller applies both to the remaining time.
         */
        val CORRECT_PUZZLE_TIME_BONUS_MS = TimeUnit.SECONDS.toMillis(3)
        val INCORRECT_PUZZLE_TIME_PENALTY_MS = -TimeUnit.SECONDS.toMillis(10)
        /**
         * Waits 600 ms before moving to the next puzzle.
         */
        const val NEXT_PUZZLE_DELAY_MS = 600L
    }
}
