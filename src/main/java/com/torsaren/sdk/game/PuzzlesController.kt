/*
 * Runs a timed session of chess puzzles. Moves chosen on the board reach a non-interactive
 * GameBoardController client, which plays each move and checks it against the current puzzle in a
 * coroutine. A finished puzzle is scored, the shared clock gets a bonus or a penalty, and the
 * finish time is stored; the next puzzle appears only after onReadyToShowNextPuzzle is called. A
 * collector on the clock ends the session when the remaining time drops to zero or below. Once
 * finished, the caller can review, restart or get hints on any shown puzzle, while score, streak,
 * position, solution list and clock readings are exposed as flows.
 */
package com.torsaren.sdk.game

import app.chess.state.GameBoardController
import app.chess.state.PuzzleInfo
import app.chess.state.PuzzleTimeCorrection
import app.chess.state.PuzzleGameEndInfo
import app.chess.state.TimerProgress
import app.model.MoveResult
import app.model.Puzzle
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.PieceInfo
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.model.PuzzleDifficulty
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.collect

/**
 * The base controller is built from the standard starting position. Every puzzle position is then
 * loaded over it with loadPosition.
 */
internal class PuzzlesController(
    private val scope: CoroutineScope,
    private val difficulty: PuzzleDifficulty,
    totalTime: Long,
    private val correctPuzzleTimeBonus: Long,
    private val incorrectPuzzleTimePenalty: Long,
    private val nextPuzzleDelay: Long,
    puzzles: List<Puzzle>
) : BaseController("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", emptyList(), null) {

    /**
     * Holds puzzle.toString() rather than the FEN, for the puzzle on the board.
     */
    private val currentFenState = MutableStateFlow("")
    val currentFen: Flow<String> = currentFenState

    private val correctCountState = MutableStateFlow(0)
    val correctCount: Flow<Int> = correctCountState
    private val streakState = MutableStateFlow(0)
    val streak: Flow<Int> = streakState

    /**
     * These flows have no replay or buffer, so values emitted while nothing collects them are
     * lost.
     */
    private val solvedState = MutableSharedFlow<Boolean>()
    val solved: Flow<Boolean> = solvedState
    private val timeCorrectionState = MutableSharedFlow<PuzzleTimeCorrection>()
    val timeCorrection: Flow<PuzzleTimeCorrection> = timeCorrectionState
    private val gameEndState = MutableSharedFlow<PuzzleGameEndInfo>()
    val gameEnd: SharedFlow<PuzzleGameEndInfo> = gameEndState

    private val puzzlesInfoList = mutableListOf<PuzzleInfo>()
    /**
     * Replay of one plus DROP_OLDEST means emit never suspends and late subscribers receive the
     * latest list.
     */
    private val puzzlesInfoState =
        MutableSharedFlow<List<PuzzleInfo>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val puzzlesInfo: SharedFlow<List<PuzzleInfo>> = puzzlesInfoState

    /**
     * pausedMs starts at totalTime and is only ever raised later, when a bonus pushes the
     * remaining time above it.
     */
    private val clock = TimerProgress().apply {
        pausedMs = totalTime
        setRemaining(totalTime)
    }
    /**
     * startWith gives each new collector the current reading before live updates.
     */
    val remainingTime: Flow<Long> = clock.remainingSubject.startWith(clock.remainingMs).asFlow()
    val elapsedTime: Flow<Float> = clock.progressSubject.startWith(clock.progressRatio).asFlow()

    private val puzzles = mutableListOf<Puzzle>()
    /**
     * Advanced on every showNextPuzzle call that gets past the state check, including the call
     * that runs past the end of the list.
     */
    private var puzzleIndex = 0
    private var currentPuzzle: Puzzle? = null
    private var state = PuzzlesControllerState.IDLE
    /**
     * Set when a puzzle is scored and cleared by onReadyToShowNextPuzzle; null means no advance is
     * pending.
     */
    private var lastPuzzleShownTime: Long? = null
    private var clockStarted = false
    private var displayedPuzzlesCount = 0
    private var maxStreak = 0
    /**
     * Grows by correctPuzzleTimeBonus per correct puzzle, not by measured solving time.
     */
    private var totalSolveTime = 0L

    private var sideToMove = PieceColor.WHITE
    private var lastMoves = listOf<PieceInfo>()
    private val boardControllerClient = object : GameBoardController {

        override fun isInteractive() = false

        override fun reset() {
        }

        // Side to move and pieces info are saved here so showNextPuzzle can record them in the
        // puzzle's PuzzleInfo.
        override fun loadBoard(board: Board) {
            sideToMove = board.currentPieceColor
            lastMoves = board.piecesInfo
            setPlayerColor(sideToMove)
        }

        // The move is applied at once, but checking it and any opponent reply run later in a
        // coroutine.
        override fun selectMove(move: SimpleMove) {
            playMove(move)
            scope.launch {
                processCurrentNode(move)
            }
        }

        override fun canUndo() = false

        override fun flip() {
        }

        override fun isFlipped() = isPlayable

        override fun isLegalMove(from: Square, to: Square?) = isPlayable

        override fun canRedo() = isPlayable

        override fun confirmMove() {
        }

        override fun cancelMove() {
        }

        // A pending move is offered only while a hint is being shown, paired with true.
        override fun getPendingMove() =
            currentPuzzle?.getNextMove()?.takeIf { state == PuzzlesControllerState.FINISHED_REVIEWING_HINT }?.let { it to true }

        override fun setGameState(gameState: GameState) {
        }

        // Moves are accepted only while playing or reviewing.
        private val isPlayable
            get() = state in listOf(
                PuzzlesControllerState.PLAYING,
                PuzzlesControllerState.FINISHED_REVIEWING,
                PuzzlesControllerState.FINISHED_REVIEWING_HINT,
            )
    }

    init {
        // An empty list fails with IllegalArgumentException.
        if (puzzles.isEmpty()) throw IllegalArgumentException()
        boardController = boardControllerClient
        this.puzzles.addAll(puzzles)
        // The first puzzle is loaded while state is IDLE, so the clock stays stopped until
        // startIfIdle.
        scope.launch {
            showNextPuzzle()
        }
    }

    private suspend fun processCurrentNode(move: SimpleMove) {

        // Playing any move ends hint mode and redraws the board.
        if (state == PuzzlesControllerState.FINISHED_REVIEWING_HINT) {
            state = PuzzlesControllerState.FINISHED_REVIEWING
            refresh()
        }

        // A correct move with an opponent reply plays the reply after 400 ms. A correct final move
        // counts as solved, and Pending counts as failed.
        when (val result = currentPuzzle!!.checkMove(move)) {
            is MoveResult.Correct -> {
                if (result.opponentMove != null) {
                    delay(400L)
                    makeMove(result.opponentMove)
                } else {
                    // During review only the outcome is emitted: score, streak and clock are left
                    // unchanged.
                    if (state == PuzzlesControllerState.FINISHED_REVIEWING) {
                        solvedState.emit(true)
                    } else {
                        showNextPuzzleDelayed(true)
                    }
                }
            }
            is MoveResult.Pending -> {
                if (state == PuzzlesControllerState.FINISHED_REVIEWING) {
                    solvedState.emit(false)
                } else {
                    showNextPuzzleDelayed(false)
                }
            }
        }
    }

    /**
     * Times are truncated to whole seconds, so 1999 ms gives 1.
     */
    fun createGameEndResult(reason: PuzzleGameEndReason): PuzzleGameEndInfo =
        PuzzleGameEndInfo(
            reason,
            correctCountState.value,
            displayedPuzzlesCount,
            maxStreak,
            TimeUnit.MILLISECONDS.toSeconds(totalSolveTime).toInt(),
            TimeUnit.MILLISECONDS.toSeconds(clock.remainingMs).toInt(),
            difficulty,
        )

    private suspend fun updatePuzzlesInfo() {
        puzzlesInfoState.emit(puzzlesInfoList.map {
            // An entry is marked selected when its initial FEN equals the current puzzle's FEN, so
            // puzzles with the same position would all be marked.
            PuzzleInfo(it.initialFen, it.initialPiecesInfo, it.playingAs, it.solutionState, it.initialFen == currentPuzzle?.getFen())
        })
    }

    fun navigateTo(info: PuzzleInfo) {
        // Only allowed after the session has finished; otherwise throws IllegalStateException.
        if (state !in listOf(
            PuzzlesControllerState.FINISHED,
            PuzzlesControllerState.FINISHED_REVIEWING,
            PuzzlesControllerState.FINISHED_REVIEWING_HINT,
        )) {
            throw IllegalStateException()
        }

        // State switches to review even when the early return below is taken.
        state = PuzzlesControllerState.FINISHED_REVIEWING
        // Takes the first puzzle with a matching FEN and throws NoSuchElementException if none
        // matches.
        val puzzle = puzzles.first { it.getFen() == info.initialFen }
        if (currentPuzzle == puzzle) {
            // we're already on top of it
            return
        }
        currentPuzzle = puzzle
        puzzle.reset()
        loadPosition(puzzle.getFen(), emptyList())
        scope.launch {
            currentFenState.emit(puzzle.toString())
            updatePuzzlesInfo()
        }
    }

    suspend fun onReadyToShowNextPuzzle() {
        // Returns at once unless a puzzle has been scored since the last call; clearing the field
        // means each scored puzzle advances once.
        val lastPuzzleShownTime = lastPuzzleShownTime ?: return
        this.lastPuzzleShownTime = null
        val timePassed = System.currentTimeMillis() - lastPuzzleShownTime
        // With nextPuzzleDelay 1500 and 600 ms passed, this waits 900 ms more.
        if (timePassed < nextPuzzleDelay) {
            kotlinx.coroutines.delay(nextPuzzleDelay - timePassed)
        }
        showNextPuzzle()
    }

    fun restartCurrentPuzzle() {
        if (state !in listOf(
            PuzzlesControllerState.FINISHED,
            PuzzlesControllerState.FINISHED_REVIEWING,
            PuzzlesControllerState.FINISHED_REVIEWING_HINT,
        )) {
            throw IllegalStateException()
        }
        // Restarting also leaves hint mode.
        state = PuzzlesControllerState.FINISHED_REVIEWING
        currentPuzzle?.let { puzzle ->
            puzzle.reset()
            loadPosition(puzzle.getFen(), emptyList())
        }
    }

    fun showHint() {
        if (state !in listOf(
            PuzzlesControllerState.FINISHED,
            PuzzlesControllerState.FINISHED_REVIEWING,
            PuzzlesControllerState.FINISHED_REVIEWING_HINT,
        )) {
            throw IllegalStateException()
        }
        if (state == PuzzlesControllerState.FINISHED_REVIEWING_HINT) {
            return
        }
        // Hint mode starts only when the puzzle has a next move; refresh lets the board read it
        // through getPendingMove.
        currentPuzzle?.takeIf { it.getNextMove() != null }?.let {
            state = PuzzlesControllerState.FINISHED_REVIEWING_HINT
            refresh()
        }
    }

    private suspend fun showNextPuzzle() {
        // Does nothing once the session is finished or under review.
        if (state !in listOf(PuzzlesControllerState.PLAYING, PuzzlesControllerState.IDLE)) {
            return
        }
        // The post-increment moves the index forward even when no puzzle is left.
        val puzzle = puzzles.getOrNull(puzzleIndex++)
        if (puzzle == null) {
            // Setting FINISHED here makes a later finish() return false, so the timeout path
            // cannot report a second game end.
            state = PuzzlesControllerState.FINISHED
            clock.stop()
            gameEndState.emit(createGameEndResult(PuzzleGameEndReason.NO_MORE_PUZZLES))
            return
        }
        // The clock collector is launched only once, on the first puzzle.
        if (!clockStarted) {
            clockStarted = true
            scope.launch {
                setupPuzzleClock()
            }
        }
        // On the first puzzle state is still IDLE, so the clock is not started here.
        if (state == PuzzlesControllerState.PLAYING) {
            clock.start()
        }
        loadPosition(puzzle.getFen(), emptyList())
        currentFenState.emit(puzzle.toString())
        currentPuzzle = puzzle

        // The entry appended next has index displayedPuzzlesCount - 1, which
        // updateLastPuzzleSolution relies on.
        displayedPuzzlesCount++
        puzzlesInfoList += PuzzleInfo(puzzle.getFen(), lastMoves, sideToMove, PuzzleSolutionState.PENDING, false)
        updatePuzzlesInfo()
    }

    private suspend fun showNextPuzzleDelayed(correct: Boolean) {
        // The clock stays stopped while the result shows and restarts only when the next puzzle
        // appears in the PLAYING state.
        clock.stop()
        val oldRemainingTimeMs = clock.remainingMs
        val oldTimeLeft = clock.progressRatio
        if (correct) {
            correctCountState.emit(correctCountState.value + 1)
            val currentStreak = streakState.value + 1
            if (currentStreak > maxStreak) {
                maxStreak = currentStreak
            }
            streakState.emit(currentStreak)
            totalSolveTime += correctPuzzleTimeBonus
            updateLastPuzzleSolution(PuzzleSolutionState.CORRECT)
        } else {
            // Assigning value directly resets the streak with no suspension.
            streakState.value = 0
            updateLastPuzzleSolution(PuzzleSolutionState.INCORRECT)
        }
        solvedState.emit(correct)
        // The penalty is added, not subtracted, and the result never goes below zero. For example,
        // remaining 55000 with a 10000 bonus and pausedMs 60000 gives 65000, which then raises
        // pausedMs.
        val newRemainingTimeMs = Math.max(clock.remainingMs + if (correct) correctPuzzleTimeBonus else incorrectPuzzleTimePenalty, 0L)
        if (newRemainingTimeMs > clock.pausedMs) {
            clock.pausedMs = newRemainingTimeMs
        }
        clock.setRemaining(newRemainingTimeMs)
        // Marks the time of scoring, from which onReadyToShowNextPuzzle measures nextPuzzleDelay.
        lastPuzzleShownTime = System.currentTimeMillis()

        // Reports the clock readings from before and after the correction.
        timeCorrectionState.emit(PuzzleTimeCorrection(oldRemainingTimeMs, clock.remainingMs, oldTimeLeft, clock.progressRatio))
    }

    fun startIfIdle() {
        if (state == PuzzlesControllerState.IDLE) {
            state = PuzzlesControllerState.PLAYING
            clock.start()
        }
    }

    /**
     * Returns false when already finished, so callers such as the timeout collector act only once.
     */
    fun finish(): Boolean {
        if (state == PuzzlesControllerState.FINISHED) {
            return false
        }
        clock.stop()
        state = PuzzlesControllerState.FINISHED
        restart()
        return true
    }

    private suspend fun updateLastPuzzleSolution(solution: PuzzleSolutionState) {
        // Always the most recently displayed puzzle.
        val index = displayedPuzzlesCount - 1
        val oldInfo = puzzlesInfoList[index]
        puzzlesInfoList[index] = PuzzleInfo(oldInfo.initialFen, oldInfo.initialPiecesInfo, oldInfo.playingAs, solution, oldInfo.selected)
        updatePuzzlesInfo()
    }

    private suspend fun setupPuzzleClock()  {
        // Collects for the lifetime of the scope. When time runs out, the current puzzle is marked
        // incorrect and gameEnd gets TIME_PASSED, but only if finish() reports that it actually
        // ended the session.
        clock.remainingSubject.collect { timeLeft ->
            if (timeLeft <= 0L && finish()) {
                updateLastPuzzleSolution(PuzzleSolutionState.INCORRECT)
                gameEndState.emit(createGameEndResult(PuzzleGameEndReason.TIME_PASSED))
            }
        }

    }

    /**
     * Stops the clock before the base controller is disposed.
     */
    override fun dispose() {
        clock.stop()
        super.dispose()
    }
}
