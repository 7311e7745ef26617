/*
 * Runs a tactics puzzle from a FEN: after a short delay it plays the opening move, then checks
 * each player move against the head of remainingMoves and plays the following solution move as the
 * reply. boardControllerClient passes selected moves to onPlayerMoved in a coroutine on scope.
 * advance emits false on a wrong move and true once the line is exhausted. reset reloads the
 * position and bumps generation, so a delayed reply from an earlier attempt is dropped.
 */
package com.torsaren.sdk.game

import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import app.chess.state.GameBoardController
import app.chess.state.PlayingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class TacticsController(
  initialMoveText: String,
  solutionMoveTexts: List<String>,
  private val scope: CoroutineScope,
  private val fen: String
) : BaseController(fen, emptyList(), null) {

  val boardControllerClient = object : GameBoardController {

    override fun isInteractive() = false

    override fun canUndo() = false

    override fun canRedo() = true

    override fun isFlipped() = true

    override fun loadBoard(board: Board) {
      // The player is given the color that is not on move in the loaded board.
      turnColor.value = board.currentPieceColor.opposite()
      setPlayerColor(turnColor.value)
    }

    override fun flip() {}

    // Any move is accepted while Playing; the squares themselves are not checked.
    override fun isLegalMove(from: Square, to: Square?) = state is PlayingState.Playing

    override fun getPendingMove(): Pair<SimpleMove, Boolean>? {
      // A stored hint is offered as the pending move, paired with true.
      return (state as? PlayingState.Playing)?.hint?.let { it to true }
    }

    override fun confirmMove() {}

    override fun cancelMove() {}

    override fun reset() {}

    override fun setGameState(gameState: GameState) {}

    override fun selectMove(move: SimpleMove) {
      playMove(move)
      // Checking runs in a coroutine because onPlayerMoved suspends on delays and flow emissions.
      scope.launch { onPlayerMoved(move) }
    }
  }

  val initialMove = SimpleMove.parse(initialMoveText)
  /**
   * mapNotNull drops unparsable texts, so the size comparison in valid catches any failed parse;
   * the replay board is built only as a check and is released at once.
   */
  val solutionMoves = solutionMoveTexts.mapNotNull { SimpleMove.parse(it) }

  // The puzzle is only usable if the whole line can be replayed from the position.
  val valid = initialMove != null &&
      solutionMoveTexts.isNotEmpty() &&
      solutionMoves.size == solutionMoveTexts.size &&
      (Board.fromFenWithMoves(fen, listOf(initialMove) + solutionMoves)?.let { it.release(); true } ?: false)

  val message: MutableStateFlow<String> = MutableStateFlow("")
  val messageFlow: Flow<String> = message
  val advance: MutableSharedFlow<Boolean> = MutableSharedFlow()
  val advanceFlow: Flow<Boolean> = advance
  val completed: MutableSharedFlow<Unit> = MutableSharedFlow()
  val completedFlow: Flow<Unit> = completed
  var remainingMoves = solutionMoves.toMutableList()
  /**
   * Counts resets; onPlayerMoved compares it after its delay to skip stale replies.
   */
  private var generation = 0
  val turnColor = MutableStateFlow(PieceColor.WHITE)

  init {
    boardController = boardControllerClient
    loadPosition(fen, emptyList())
  }

  var state: PlayingState = if (valid) PlayingState.Playing() else PlayingState.Waiting

  init {
    if (state != PlayingState.Waiting) {
      scope.launch {
        delay(400L)
        // valid requires at least one solution move, so this is never null here.
        message.emit(remainingMoves.firstOrNull().toString())
        makeMove(initialMove!!)
        completed.emit(Unit)
      }
    }
  }

  // Checks the player's move against the solution and answers with the next reply.
  private suspend fun onPlayerMoved(move: SimpleMove?) {
    val startGeneration = generation
    // A hint is cleared once the player moves.
    if ((state as? PlayingState.Playing)?.hint != null) {
      state = PlayingState.Playing()
      refresh()
    }

    // With remainingMoves [a, b], playing a matches, b is played as the reply, and the empty list
    // ends with true. A wrong move, or an empty list (null never equals move), ends with false.
    if (remainingMoves.removeFirstOrNull() != move) {
      state = PlayingState.Finished
      advance.emit(false)
      return
    }

    val nextMove = remainingMoves.removeFirstOrNull()
    if (nextMove == null) {
      state = PlayingState.Finished
      advance.emit(true)
      return
    }

    delay(400L)
    // A reset during the delay changes generation, so this reply is abandoned.
    if (generation != startGeneration) return
    makeMove(nextMove)
    message.emit(remainingMoves.firstOrNull()?.toString() ?: "")

    if (remainingMoves.isEmpty()) {
      state = PlayingState.Finished
      advance.emit(true)
    }
  }

  fun reset() {
    // Only a Waiting puzzle, which is an invalid one, cannot be reset.
    if (state !is PlayingState.Finished && state !is PlayingState.Playing) {
      throw IllegalStateException()
    }
    state = PlayingState.Playing()
    generation++

    loadPosition(fen, emptyList())
    remainingMoves = solutionMoves.toMutableList()

    scope.launch {
      delay(400L)
      message.emit(remainingMoves.firstOrNull().toString())
      makeMove(initialMove!!)
      completed.emit(Unit)
    }
  }
}
