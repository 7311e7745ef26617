/*
 * Runs one feed tactics puzzle: it fetches the puzzle's feed item from global storage by the id in
 * the arguments, builds a TacticsController from its moves and position, and exposes the
 * controller's flows and some UI flags as LiveData. A private state (INITIAL, SOLVING, SOLVED,
 * ERROR, DISPOSED) gates every user action. The controller's completed flow moves INITIAL to
 * SOLVING, and its advance flow moves SOLVING to SOLVED, which fires a one-shot event, shows a
 * result notification and reports the answer to the feed. restartPuzzle returns to INITIAL, and
 * onCleared disposes the controller.
 */
package com.torsaren.application.feed

import android.app.Application
import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.chess.state.PlayingState
import app.feed.FeedItem
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import extensions.app
import feedmodel.withPuzzleAnswered
import app.inapp.ConnectionErrorNotification
import app.inapp.PuzzleResultNotification
import app.navigation.TacticsArgs
import app.navigation.TacticsPopToSignInAction
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.feed.FeedPuzzleState
import com.torsaren.sdk.game.BaseController
import com.torsaren.sdk.game.TacticsController
import kotlinx.coroutines.launch

class TacticsViewModel(
    application: Application,
    args: TacticsArgs
) : FeedContentBaseViewModel(
    application,
    (application as Chess24App).viewModelGlobalStorage.take<FeedItem>(args.feedItemGlobalStorageId) as FeedItem
) {
    enum class State { INITIAL, SOLVING, SOLVED, ERROR, DISPOSED }

    /**
     * The current item must be a PuzzleTactics, or this cast throws and the view model is never
     * built.
     */
    private val puzzle = currentItem as FeedItem.PuzzleTactics
    /**
     * This is a property reference, not a Boolean, so readers must call it to get the current
     * preference value.
     */
    val isSubscribed = app.sharedPrefs::isPuzzleSolutionShown
    private val controller: TacticsController = run {
        (try {
            TacticsController(puzzle.firstMove, puzzle.solution, viewModelScope, puzzle.fen)
        } catch (e: Exception) {
            null
        })!!
    }
    val game: BaseController = controller
    val timerText: LiveData<String> = controller.message.asLiveData(viewModelScope.coroutineContext)
    val turnColor: LiveData<PieceColor> = controller.turnColor.asLiveData()
    /**
     * One-shot result event: true for a correct solve, false otherwise.
     */
    private val solvedEventSource = SingleObserverLiveData<Event<Boolean>>()
    val solvedEvent: LiveData<Event<Boolean>> = solvedEventSource
    private val hintVisibleSource = MutableLiveData(false)
    val hintVisible: LiveData<Boolean> = hintVisibleSource
    private val showSolutionSource = MutableLiveData(false)
    val showSolution: LiveData<Boolean> = showSolutionSource
    private var notification: PuzzleResultNotification? = null
    /**
     * Every action handler below checks this first, so an illegal transition is simply ignored.
     */
    private var state: State = State.INITIAL
    private val resetEventSource = SingleObserverLiveData<Event<Unit>>()
    val resetEvent: LiveData<Event<Unit>> = resetEventSource

    init {
        // Loading stays on only for a puzzle not yet solved; a correct solve turns it off in
        // handleSolvedEvent.
        updateLoadingState(puzzle.feedPuzzleState == FeedPuzzleState.NOT_SOLVED_YET)

        when {
            // An invalid controller leaves the state in ERROR with no collectors, so every action
            // handler and restartPuzzle do nothing.
            !controller.valid -> {
                state = State.ERROR
                app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, true))
            }
            else -> {
                viewModelScope.launch {
                    controller.advance.collect {
                        handleSolvedEvent(it)
                    }
                }
                viewModelScope.launch {
                    controller.completed.collect {
                        // Only the first completion from INITIAL opens solving; later emissions
                        // while SOLVING or SOLVED change nothing.
                        if (state == State.INITIAL) {
                            state = State.SOLVING
                            hintVisibleSource.value = true
                            showSolutionSource.value = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a result only while SOLVING, so repeated advance emissions after the first are
     * ignored until restartPuzzle returns to INITIAL.
     */
    private fun handleSolvedEvent(solved: Boolean) {
        if (state == State.SOLVING) {
            state = State.SOLVED
            if (solved) {
                updateLoadingState(false)
            }

            hintVisibleSource.value = false

            solvedEventSource.postEvent(solved)
            showNotification(solved)

            // Only puzzles not yet solved are reported. The feed gets the answered item at once;
            // a null result from the server leaves it so.
            if ((currentItem as? FeedItem.PuzzleTactics)?.feedPuzzleState == FeedPuzzleState.NOT_SOLVED_YET) {
                updateCurrentItem(currentItem.withPuzzleAnswered(solved))
                viewModelScope.launch {
                    app.sdk.feedManager.markPuzzleCompleted(puzzle, solved)?.let {
                        updateCurrentItem(it)
                    }
                }
            }
        }
    }

    override val loginRequiredEvent: NavDirections
    get() {
        return TacticsPopToSignInAction(PostSignInAction.BACK_TO_PREVIOUS_FLOW)
    }

    override val showCommentsEvent: NavDirections
    get() {
        return  ActionOnlyNavDirections(R.id.tactics_fragment_to_comments_fragment)
    }

    override val hideCommentsEvent: NavDirections
    get() {
        return ActionOnlyNavDirections(R.id.graph_tactics_pop_to_root)
    }

    /**
     * The state is set to DISPOSED first, so any callback that still arrives finds no SOLVING
     * state and does nothing.
     */
    override fun onCleared() {
        state = State.DISPOSED
        controller.dispose()

        removeNotification()
        super.onCleared()
    }

    private fun removeNotification() {
        // The notification may still be waiting in the queue or already on screen, so it is
        // removed from both.
        notification?.let { current ->
            app.inAppNotificationManager.run { queue.remove(current); hideIfCurrent(current) }
        }
        notification = null
    }

    private fun showNotification(success: Boolean) {
        val resources = app.resources
        val attempts = puzzle.attempts
        val successCount = puzzle.successCount

        notification = if (success) {
            // The score is the rounded-down success percentage: 3 successes in 4 attempts give
            // 0.75, so 75; 2 in 3 give 66; with no attempts it is 100.
            val score: Int = if (attempts != 0) {
                val finalCount = successCount.toFloat() / attempts.toFloat()
                (finalCount * 100f).toInt()
            } else {
                100
            }

            PuzzleResultNotification(
                resources.getString(R.string.puzzle_notification_title_correct),
                resources.getString(R.string.puzzle_notification_description_correct, score),
                success
            )
        } else {
            PuzzleResultNotification(
                resources.getString(R.string.puzzle_notification_title_incorrect),
                resources.getString(R.string.puzzle_notification_description_incorrect),
                success
            )
        }
        // The notification is kept in the field so that a restart or onCleared can withdraw it.
        app.inAppNotificationManager.enqueue(notification!!)
    }

    /**
     * Like the handlers below, this only forwards to the controller while SOLVING.
     */
    fun pauseSolving() {
        if (state == State.SOLVING) {
            controller.promoteQueen()
        }
    }

    fun onPrimaryActionClicked() {
        if (state == State.SOLVING) {
            // A hint needs the controller to be in a Playing state; any other state throws.
            if (controller.state !is PlayingState.Playing) throw IllegalStateException()

            // The next solution move is offered as a hint.
            controller.state = PlayingState.Playing(controller.remainingMoves.firstOrNull())
            controller.refresh()
        }
    }

    fun onSecondaryActionClicked() {
        if (state == State.SOLVING) {
            controller.endDrag()
        }
    }

    fun resumeSolving() {
        if (state == State.SOLVING) {
            controller.promoteRook()
        }
    }

    fun giveUpSolving() {
        if (state == State.SOLVING) {
            controller.promoteBishop()
        }
    }

    fun requestHint() {
        if (state == State.SOLVING) {
            controller.promoteKnight()
        }
    }

    /**
     * Outside SOLVING no move reaches the controller and false is returned.
     */
    fun tryMove(square: Square, fromPoint: PointF?): Boolean {
        return if (state == State.SOLVING) controller.onSquareTapped(square, fromPoint) else false
    }

    fun restartPuzzle() {
        // A restart is allowed from SOLVING or SOLVED; the UI flags and notification are cleared
        // before the controller is reset, and the state stays INITIAL until completed emits again.
        if (state == State.SOLVING || state == State.SOLVED) {
            state = State.INITIAL
            resetEventSource.postEvent(Unit)
            hintVisibleSource.value = false
            showSolutionSource.value = false
            removeNotification()
            controller.reset()
            controller.restart()
        }
    }
}
