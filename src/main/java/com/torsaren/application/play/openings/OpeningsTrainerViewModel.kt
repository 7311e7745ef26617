/*
 * Runs a two-round opening drill around an OpeningsTrainerController, which is built from the
 * opening looked up in global storage by the id in args. It collects the controller's finished
 * flow and turns each solved puzzle into LiveData updates: the puzzle result, the per-slot
 * solution states, the "n/total" text and the progress bar. After puzzleCount solves it switches
 * the player color and restarts for a second round. After totalPuzzles solves it logs completion,
 * marks the opening completed and navigates to the game end screen. A private State value gates
 * the public UI callbacks, so each dialog action only works in the state that opened it, and
 * navigation goes out as one-shot events for the fragment to perform.
 */
package com.torsaren.application.play.openings

import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2.OpeningsTrainer
import android.app.Application
import android.graphics.PointF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.BaseController
import com.torsaren.sdk.game.OpeningsTrainerController
import com.torsaren.sdk.game.PuzzleSolutionState
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import app.chess.state.InitialGameState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import icons.OpeningDifficultyIcons
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.ui.support.valueOrNull
import app.navigation.ActionOpeningsTrainerChangeOptions
import app.navigation.ActionOpeningsTrainerGraphToGameOptions
import app.navigation.ActionOpeningsTrainerGraphToOpeningsTrainerGraph
import app.navigation.ActionOpeningsTrainerToChangeOptionsFragment
import app.navigation.OpeningsTrainerArgs
import extensions.app as appServices
import app.openings.trainer.ActionToGameEndFragment

class OpeningsTrainerViewModel
(
    application: Application,
    private val args: OpeningsTrainerArgs
)
    : AndroidViewModel(application) {
    // Puzzles per round: 1 when the quick testing pref is set, otherwise 3.
    private val puzzleCount = if (appServices().sharedPrefs.prefs.getBoolean("openings_trainer_quick_testing", false)) 1 else 3
    // One round per color, so 6 puzzles in a normal session and 2 in quick testing.
    private val totalPuzzles = puzzleCount * 2
    val opening = appServices().viewModelGlobalStorage.take<Opening>(args.openingGlobalStorageId)
    val difficultyLevel = OpeningDifficultyIcons.iconFor(args.difficulty)
    // The controller starts with white as the player, matching playerColor below, and its work is
    // tied to viewModelScope.
    private val trainerController: OpeningsTrainerController = run {
        try {
            OpeningsTrainerController(opening, args.difficulty, PieceColor.WHITE, viewModelScope)
        } catch (e: Exception) {
            null
        }!!
    }
    val gameController: BaseController = trainerController
    // The first value says whether the puzzle finished; the second says whether it was the last
    // puzzle of the session.
    private val mutablePuzzleResult = SingleObserverLiveData<Event<Pair<Boolean, Boolean>>>()
    val puzzleResult: LiveData<Event<Pair<Boolean, Boolean>>> = mutablePuzzleResult
    private val mutableNewPuzzleEvents = SingleObserverLiveData<Event<Unit>>()
    val newPuzzleEvents: LiveData<Event<Unit>> = mutableNewPuzzleEvents
    // The text counts solves within the current round only, so it starts at "0/3" and goes back to
    // "0/3" when the second round begins.
    private val mutableProgressText = MutableLiveData(formatProgress(0))
    val progressText: LiveData<String> = mutableProgressText
    // Holds one slot per puzzle of the current round and is replaced by a fresh all-pending list
    // when the second round starts; observers always get a toList snapshot rather than this
    // mutable list.
    private var currentSolutionStates = MutableList(puzzleCount) { PuzzleSolutionState.PENDING }
    private val mutableSolutionStates = MutableLiveData(currentSolutionStates.toList())
    val solutionStates: LiveData<List<PuzzleSolutionState>> = mutableSolutionStates
    // Pairs the fraction of totalPuzzles solved with a flag that clearProgressFlag later turns off
    // while keeping the fraction.
    private val mutableProgress = SingleObserverLiveData<Event<Pair<Float, Boolean>>>()
    val progress: LiveData<Event<Pair<Float, Boolean>>> = mutableProgress
    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigation
    private val mutableGameEnd = SingleObserverLiveData<Event<Unit>>()
    val gameEndEvents: LiveData<Event<Unit>> = mutableGameEnd
    // Counts solves across both rounds, from 0 up to totalPuzzles.
    private var solvedPuzzles = 0
    private var state = State.PLAYING
    private var playerColor = PieceColor.WHITE // start game with white as the player color
    private var currentFen : String?= null
    // Set only at game end, and may be raised to EXPERT there; replayGame falls back to
    // args.difficulty while it is null.
    private var difficulty: OpeningsTrainerDifficulty? = null

    init {
        // cache the latest position so that the game can be continued from here
        viewModelScope.launch {
            // Keeps the most recent position so replayGame can hand it to the follow-up game.
            trainerController.lastFen.asFlow().collectLatest {
                currentFen = it
            }
        }
        // handle puzzle resolution
        viewModelScope.launch {
            // Worked example with puzzleCount 3: the third solve fills slot 2, shows "3/3", raises
            // solvedPuzzles to 3 and starts the second round as black. The sixth solve takes the
            // game-end branch.
            trainerController.finishedFlow.collectLatest { finished ->
                // notify views of whether the puzzle has ended, and whether or not it was the last one
                mutablePuzzleResult.postEvent(Pair(finished,solvedPuzzles == totalPuzzles - 1))
                if (finished && solvedPuzzles < totalPuzzles) {
                    // update puzzle state in UI if finished
                    currentSolutionStates[solvedPuzzles % puzzleCount] = PuzzleSolutionState.CORRECT
                    mutableSolutionStates.value = currentSolutionStates.toList()
                    mutableProgressText.value = formatProgress(solvedPuzzles % puzzleCount + 1)
                    solvedPuzzles++
                    val progress = solvedPuzzles.toFloat() / totalPuzzles
                    mutableProgress.postEvent(Pair(progress,true))
                    // This equals puzzleCount only once, right after the last puzzle of the first
                    // round.
                    if (solvedPuzzles == puzzleCount) {
                        // first round is completed, notify views about this, wait 2 seconds, switch player color
                        mutableNewPuzzleEvents.postEvent(Unit)
                        // collectLatest cancels this block if finishedFlow emits again, so the
                        // reset and restart below depend on the flow staying quiet during this
                        // wait.
                        delay(2000L)
                        currentSolutionStates = MutableList(puzzleCount) { PuzzleSolutionState.PENDING }
                        mutableSolutionStates.value = currentSolutionStates.toList()
                        mutableProgressText.value = formatProgress(0)
                        playerColor = playerColor.opposite()
                        trainerController.restart(playerColor)
                    } else if (solvedPuzzles < totalPuzzles) {
                        // wait 2 seconds, restart puzzle
                        delay(2000L)
                        trainerController.restart(playerColor)
                    } else {
                        // Game end is only entered from PLAYING; if a dialog state is active when
                        // the last puzzle finishes, this throws instead.
                        if (state != State.PLAYING) {
                            throw IllegalStateException()
                        }
                        // enter game over phase
                        state = State.SHOWING_GAME_END_FRAGMENT
                        // notify UI
                        mutableGameEnd.postEvent(Unit)
                        // completing "hard" without a mismatched move is rated as expert
                        val solvedDifficulty =
                            if (args.difficulty == OpeningsTrainerDifficulty.HARD && !trainerController.moveMismatched) OpeningsTrainerDifficulty.EXPERT
                            else args.difficulty
                        difficulty = solvedDifficulty
                        val completeFen = opening.fen
                        // log completion event
                        appServices().statsService.track(
                            StatsEvent.OpeningsTrainerEnd(OpeningsTrainer(completeFen, solvedDifficulty, solvedPuzzles))
                        )

                        // show the game end screen
                        mutableNavigation.postEvent(ActionToGameEndFragment(solvedDifficulty))
                        // mark opening as completed once the game end has been reached
                        appServices().sdk.openingsManager.markOpeningAsCompleted(opening, solvedDifficulty)
                    }
                }
            }
        }
    }

    // For example, 2 becomes "2/3" when puzzleCount is 3.
    private fun formatProgress(solvedCount: Int) = "$solvedCount/$puzzleCount"

    // Only acts while the change-options screen is open; it returns to PLAYING and pops back to
    // the trainer root.
    fun cancelDifficultyChange() {
        if (state == State.CHANGING_DIFFICULTY) {
            state = State.PLAYING
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(
                    R.id.action_openings_trainer_graph_pop_until_root
                )
            )
        }
    }
    // The newly chosen difficulty is read back from shared prefs rather than passed in.
    fun confirmDifficultyChange() {
        if (state != State.CHANGING_DIFFICULTY) {
            return
        }
        val difficulty = appServices().sharedPrefs.getOpeningsTrainerDifficulty()
        // A different difficulty ends this session: it logs a new start, re-stores the opening
        // under a fresh id and navigates with it. The same difficulty just resumes play.
        if (args.difficulty != difficulty) {
            // log a start event to track a new difficulty setting
            appServices().statsService.track(
                StatsEvent.OpeningsTrainerStart(OpeningsTrainer(opening.fen, difficulty,solvedPuzzles))
            )
            state = State.DISPOSED
            val openingId = appServices().viewModelGlobalStorage.store(opening)
            mutableNavigation.postEvent(ActionOpeningsTrainerChangeOptions(difficulty, openingId))
        } else {
            state = State.PLAYING
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(
                    R.id.action_openings_trainer_graph_pop_until_root
                )
            )
        }
    }
    // Only acts from the game end screen, and ends this session before handing the last cached
    // position and the opening's moves to a new offline game.
    fun replayGame() {
        if (state == State.SHOWING_GAME_END_FRAGMENT) {
            // log continuation from the game end screen
            state = State.DISPOSED
            appServices().statsService.track(
                StatsEvent.OpeningsTrainerContinueFromHere(OpeningsTrainer(opening.fen, difficulty ?: args.difficulty,null))
            )
            // currentFen!! throws unless lastFen has emitted at least once. The game continues from
            // the standard start position with the recorded position as its current one.
            val initialGameState = InitialGameState("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", currentFen!!, opening.moves)
            // Storing the state under an id lets the destination look it up, since the navigation
            // action only carries the id.
            val stateId = appServices().viewModelGlobalStorage.store(initialGameState)
            mutableNavigation.postEvent(ActionOpeningsTrainerGraphToGameOptions(GameType.OFFLINE,stateId))
        }
    }
    // Leaves the trainer flow entirely from the game end screen.
    fun closeGameEnd() {
        if (state == State.SHOWING_GAME_END_FRAGMENT) {
            state = State.DISPOSED
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(
                    R.id.action_openings_trainer_graph_pop_until_previous_flow
                )
            )
        }
    }
    // unless at "hard", take to next difficulty level, else pop back to the previous flow
    fun advanceDifficulty() {
        if (state == State.SHOWING_GAME_END_FRAGMENT) {
            state = State.DISPOSED
            // The next level is the enum constant declared right after the current one; for
            // example, a level below HARD with ordinal 0 moves on to the constant with ordinal 1.
            val navigation = if (args.difficulty < OpeningsTrainerDifficulty.HARD) {
                val openingId = appServices().viewModelGlobalStorage.store(opening)
                val newDifficulty = OpeningsTrainerDifficulty.values()[args.difficulty.ordinal + 1]
                ActionOpeningsTrainerGraphToOpeningsTrainerGraph(newDifficulty, openingId)
            } else ActionOnlyNavDirections(R.id.action_openings_trainer_graph_pop_until_previous_flow)
            mutableNavigation.postEvent(navigation)
        }
    }
    // Only allowed during play; the opening name is passed so the options screen can show it.
    fun requestDifficultyChange() {
        if (state == State.PLAYING) {
            state = State.CHANGING_DIFFICULTY
            val openingName = opening.name
            mutableNavigation.postEvent(ActionOpeningsTrainerToChangeOptionsFragment(openingName))
        }
    }
    // Only allowed during play; pops to the root and then shows the resignation screen.
    fun requestResignation() {
        if (state == State.PLAYING) {
            state = State.SHOWING_RESIGNATION_FRAGMENT
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(R.id.action_openings_trainer_graph_pop_until_root_and_go_to_resignation_fragment)
            )
        }
    }

    // Re-posts the current progress fraction with its flag set to false, and does nothing when no
    // progress has been posted yet or the session is disposed.
    fun clearProgressFlag() {
        if (state != State.DISPOSED) {
            // keep the current progress value but clear its flag
            mutableProgress.valueOrNull?.let {
                mutableProgress.postEvent(it.copy(second = false))
            }
        }
    }

    // Passes taps straight to the controller with no state check, so moves are accepted in any
    // state.
    fun trySquareMove(square: Square, fromPoint: PointF?) = trainerController.onSquareTapped(square, fromPoint)
    fun cancelResignation() {
        if (state == State.SHOWING_RESIGNATION_FRAGMENT) {
            state = State.PLAYING
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(
                    R.id.action_openings_trainer_graph_pop_until_root
                )
            )
        }
    }
    // Logs an end event using the solves so far and the original difficulty, then leaves the
    // trainer flow.
    fun confirmResignation() {
        if (state == State.SHOWING_RESIGNATION_FRAGMENT) {
            state = State.DISPOSED
            appServices().statsService.track(
                StatsEvent.OpeningsTrainerEnd(OpeningsTrainer(opening.fen, args.difficulty, solvedPuzzles))
            )
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(
                    R.id.action_openings_trainer_graph_pop_until_previous_flow
                )
            )
        }
    }

    // PLAYING is the only state from which the dialogs can be opened. Each SHOWING/CHANGING state
    // allows just its own confirm or cancel, and DISPOSED ignores every callback except
    // trySquareMove.
    enum class State {
        PLAYING,
        CHANGING_DIFFICULTY,
        SHOWING_RESIGNATION_FRAGMENT,
        SHOWING_GAME_END_FRAGMENT,
        DISPOSED
    }
}
