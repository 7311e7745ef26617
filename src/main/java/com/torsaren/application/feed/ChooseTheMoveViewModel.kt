/*
 * Runs a choose-the-best-move puzzle screen. It takes its feed item from the app's global storage
 * and hands the answers and position to a ChooseBestMoveController. The controller's flows and the
 * screen's own solving state are exposed as LiveData. Board taps, answer picks and promotion
 * choices reach the controller only while the state is SOLVING. The controller's move events
 * return through handleSolvedEvent, which moves to SOLVED, updates the LiveData, reports the
 * result for puzzles that were unsolved when opened, and queues a result notification. retry goes
 * back to SOLVING and removes that notification, and onCleared disposes the controller.
 */
package com.torsaren.application.feed

import android.app.Application
import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.feed.FeedPuzzleState
import com.torsaren.sdk.game.BaseController
import com.torsaren.sdk.game.ChooseBestMoveController
import app.feed.FeedItem
import extensions.app
import feedmodel.withPuzzleAnswered
import app.inapp.ConnectionErrorNotification
import app.inapp.PuzzleResultNotification
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.ChooseTheMoveArgs
import app.navigation.ChooseTheMovePopToSignInAction
import app.chess.state.Answer
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent

class ChooseTheMoveViewModel(
    application: Application,
    args: ChooseTheMoveArgs
) : FeedContentBaseViewModel(
    application,
    (application as Chess24App).viewModelGlobalStorage.take<FeedItem>(args.feedItemGlobalStorageId) as FeedItem
) {

    /**
     * The init block moves INITIAL to SOLVING, or to NO_ANSWERS when no answers are visible. A
     * move event moves SOLVING to SOLVED, retry moves SOLVED back to SOLVING, and onCleared sets
     * DISPOSED from any state.
     */
    enum class State { INITIAL, SOLVING, SOLVED, NO_ANSWERS, DISPOSED }

    override val showCommentsEvent get() =
        ActionOnlyNavDirections(R.id.action_choose_the_move_fragment_to_comments_fragment)

    override val loginRequiredEvent get() = ChooseTheMovePopToSignInAction(PostSignInAction.BACK_TO_PREVIOUS_FLOW)

    override val hideCommentsEvent get() = ActionOnlyNavDirections(R.id.graph_choose_the_move_pop_to_root)

    /**
     * The cast throws ClassCastException if the stored item is not a ChooseTheMove.
     */
    private val contentArgs = currentItem as FeedItem.ChooseTheMove

    private val solverController: ChooseBestMoveController =
        ChooseBestMoveController(contentArgs.answers, viewModelScope, contentArgs.fen)

    val moveController: BaseController = solverController

    // At most four answers are shown; if there are more, the correct one is always kept.
    val answers = solverController.moves.let { m ->
        if (m.size > MAX_VISIBLE_MOVES) {
            // Example with six moves: if the correct move is at index 2, the first four are kept;
            // if it is at index 5, indexes 0 to 2 plus index 5 are kept. With more than four moves
            // and none marked correct, the list is empty and init treats the puzzle as having no
            // answers.
            val correctIndex: Int = m.indexOfFirst { it.isCorrect }
            if (correctIndex == -1) emptyList()
            else if (correctIndex < MAX_VISIBLE_MOVES) m.take(MAX_VISIBLE_MOVES)
            else m.take(MAX_VISIBLE_MOVES - 1) + listOf(m[correctIndex])
        } else {
            m
        }
    }

    val sideToMove = solverController.sideToMove.asLiveData()

    val moveInfos = solverController.moveInfos.asLiveData()

    val answerSquares = MutableLiveData<List<SimpleMove>>(emptyList())
    /**
     * These private views and the matching ones below are handed out read-only by the accessor
     * functions.
     */
    private val answerSquaresLive: LiveData<List<SimpleMove>> = answerSquares

    val isSolving = MutableLiveData(true)
    private val isSolvingLive: LiveData<Boolean> = isSolving

    private val selectedAnswer = MutableLiveData<Answer?>(null)
    private val selectedAnswerLive: LiveData<Answer?> = selectedAnswer

    val correctEvent = SingleObserverLiveData<Event<Boolean>>()
    private val correctEventLive: LiveData<Event<Boolean>> = correctEvent

    val resetEvent = SingleObserverLiveData<Event<Unit>>()
    private val resetEventLive: LiveData<Event<Unit>> = resetEvent

    private var notification: PuzzleResultNotification? = null

    private var state: State = State.INITIAL

    init {
        // Passes whether the puzzle was unsolved when the screen opened; a correct answer later
        // passes false.
        updateLoadingState(contentArgs.feedPuzzleState == FeedPuzzleState.NOT_SOLVED_YET)
        if (answers.isEmpty()) {
            state = State.NO_ANSWERS
            app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, true))
        } else {
            state = State.SOLVING
            publishAnswerSquares()
        }
        // Every controller move event goes through handleSolvedEvent, which ignores any event that
        // arrives outside SOLVING.
        viewModelScope.launch { solverController.moveEvents.collectLatest { handleSolvedEvent(it) } }
    }

    private fun handleSolvedEvent(answer: Answer) {
        if (state == State.SOLVING) {
            state = State.SOLVED
            if (answer.isCorrect) updateLoadingState(false)
            correctEvent.postEvent(answer.isCorrect)
            // Direct value writes need the main thread, which is the thread viewModelScope's
            // launch uses by default.
            isSolving.value = false
            selectedAnswer.value = answer
            answerSquares.value = emptyList()
            // A notification from an earlier solve must already be cleared by retry's
            // removeNotification before the next solve.
            if (notification != null) throw IllegalStateException()
            // Submitted only for puzzles unsolved when opened. An already-solved puzzle can be
            // replayed without reporting a result. The feed gets the answered item at once, so its
            // row shows it even when the screen is left before the server's item comes back.
            if (contentArgs.feedPuzzleState == FeedPuzzleState.NOT_SOLVED_YET) {
                // The answered copy is shown at once. If the server call returns null, this copy
                // stays as the current item.
                updateCurrentItem(currentItem.withPuzzleAnswered(answer.isCorrect))
                viewModelScope.launch {
                    val updatedContent = app.sdk.feedManager.markPuzzleCompleted(contentArgs, answer.isCorrect)
                    if (updatedContent != null) {
                        updateCurrentItem(updatedContent)
                    }
                }
            }
            showSolvedNotification(answer)
        }
    }

    private fun removeNotification() {
        // Takes the notification out of the pending queue and also hides it if it is already on
        // screen.
        notification?.let { n -> app.inAppNotificationManager.run { queue.remove(n); hideIfCurrent(n) } }
        notification = null
    }

    private fun publishAnswerSquares() {
        answerSquares.value = answers.map { it.move }
    }

    private fun showSolvedNotification(answer: Answer) {
        val isCorrect = answer.isCorrect
        val attempts = contentArgs.attempts
        val successCount = contentArgs.successCount

        val res = app.resources
        notification = if (isCorrect) {
            // The ratio comes from the counts held when the screen opened. For example, 3
            // successes in 4 attempts gives 75; zero attempts gives 100.
            val percentage = if (attempts != 0) (successCount.toFloat() / attempts * 100).toInt() else 100
            PuzzleResultNotification(
                res.getString(R.string.puzzle_notification_title_correct),
                res.getString(R.string.puzzle_notification_description_correct, percentage),
                isCorrect
            )
        } else {
            PuzzleResultNotification(
                res.getString(R.string.puzzle_notification_title_incorrect),
                res.getString(R.string.puzzle_notification_description_incorrect),
                isCorrect
            )
        }
        app.inAppNotificationManager.enqueue(notification!!)
    }

    public override fun onCleared() {
        state = State.DISPOSED
        solverController.dispose()
        // The state is set to DISPOSED first, so a late event has no effect while the controller
        // and notification are torn down.
        removeNotification()
        super.onCleared()
    }

    /**
     * These accessors return the same objects as the public properties, typed as read-only
     * LiveData or plain lists.
     */
    fun boardController(): BaseController = moveController

    fun sideToMoveData(): LiveData<PieceColor> = sideToMove

    fun visibleAnswers(): List<Answer> = answers

    fun moveInfosData(): LiveData<Pair<List<MoveInfo>, Boolean>> = moveInfos

    fun answerSquaresData(): LiveData<List<SimpleMove>> = answerSquaresLive

    fun isSolvingData(): LiveData<Boolean> = isSolvingLive

    fun selectedAnswerData(): LiveData<Answer?> = selectedAnswerLive

    fun correctEventData(): LiveData<Event<Boolean>> = correctEventLive

    fun resetEventData(): LiveData<Event<Unit>> = resetEventLive

    /**
     * Because of short-circuiting, the controller never sees taps outside SOLVING, and the result
     * is false then.
     */
    fun onSquareTouched(square: Square, pt: PointF?): Boolean =
        state == State.SOLVING && solverController.onSquareTapped(square, pt)

    fun selectAnswer(answer: Answer) {
        if (state == State.SOLVING) {
            // The chosen answer is replayed as a source tap and a destination tap with no touch
            // point, after which any promotion piece is applied.
            solverController.refresh()
            answer.move.apply {
                solverController.onSquareTapped(srcSquare, null)
                solverController.onSquareTapped(dstSquare, null)
                // White and black pieces of the same kind are six ordinals apart.
                when (promotion?.ordinal) {
                    1, 7 -> solverController.promoteKnight()
                    2, 8 -> solverController.promoteBishop()
                    3, 9 -> solverController.promoteRook()
                    4, 10 -> solverController.promoteQueen()
                    else -> Unit
                }
            }
        }
    }

    fun promoteToRook() {
        if (state == State.SOLVING) solverController.promoteRook()
    }

    fun promoteToBishop() {
        if (state == State.SOLVING) solverController.promoteBishop()
    }

    fun promoteToQueen() {
        if (state == State.SOLVING) solverController.promoteQueen()
    }

    fun promoteToKnight() {
        if (state == State.SOLVING) solverController.promoteKnight()
    }

    fun cancelPromotion() {
        if (state == State.SOLVING) solverController.refresh()
    }

    /** Completes the item without a chosen move, as an answer of that correctness would. */
    fun completeCurrentItem(isSuccess: Boolean) = handleSolvedEvent(Answer(isSuccess, "", null))

    /**
     * The state changes back first, so later move events are accepted. The notification is removed
     * before the next solve so handleSolvedEvent does not throw, and the board restarts before its
     * squares are republished.
     */
    fun retry() {
        if (state == State.SOLVED) {
            state = State.SOLVING
            removeNotification()
            solverController.restart()
            solverController.refresh()
            isSolving.value = true
            selectedAnswer.value = null
            resetEvent.postEvent(Unit)
            publishAnswerSquares()
        }
    }

    companion object {

        private const val MAX_VISIBLE_MOVES = 4
    }
}
