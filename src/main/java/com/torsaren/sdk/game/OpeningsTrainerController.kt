/*
 * Walks the player through an opening's move list, starting from the standard initial position.
 * The installed board controller checks each move in selectMove against expectedMove. A matching
 * move advances moveIndex past both that move and the scripted reply, which is played after half a
 * second. A wrong move sets moveMismatched and is undone by refresh. reset launches the first
 * scripted move when the player has black, finishedFlow emits true when the list runs out, and
 * restart resets color and index and reloads the position.
 */
package com.torsaren.sdk.game

import app.chess.state.GameBoardController
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OpeningsTrainerController(
    opening: Opening,
    val difficulty: OpeningsTrainerDifficulty,
    color: PieceColor,
    val scope: CoroutineScope
) : BaseController(INITIAL_FEN, listOf(), null) {

    private val openingMoves = opening.moves
    private var playerColor = color
    private var moveIndex = 0

    /**
     * White moves first, so a white player expects move 0, while a black player expects nothing
     * until the opponent's move 0 is played.
     */
    private var expectedMove = if (color == PieceColor.WHITE) openingMoves.getOrNull(moveIndex) else null

    private val finished = MutableSharedFlow<Boolean>()
    val finishedFlow: Flow<Boolean> = finished

    var moveMismatched = false

    init {
        boardController = object : GameBoardController {
            override fun isFlipped() = true
            override fun isInteractive() = false
            override fun canRedo() = true
            override fun canUndo() = false

            override fun setGameState(gameState: GameState) { }

            override fun flip() { }

            override fun loadBoard(board: Board) {
                setPlayerColor(playerColor)
            }

            override fun getPendingMove(): Pair<SimpleMove, Boolean>? {
                val move = expectedMove
                // A hint is offered only below HARD and only while a move is expected, and its
                // flag is true only on EASY.
                return if (difficulty < OpeningsTrainerDifficulty.HARD && move != null) {
                    move to (difficulty == OpeningsTrainerDifficulty.EASY)
                } else {
                    null
                }
            }

            override fun reset() {
                // Only a fresh black session starts with the opponent's move.
                if (moveIndex == 0 && playerColor == PieceColor.BLACK) {
                    scope.launch { startWithOpponentMove() }
                }
            }

            override fun confirmMove() { }

            override fun cancelMove() { }

            override fun isLegalMove(from: Square, to: Square?): Boolean {
                // Every move is allowed while moves remain, and correctness is judged only in
                // selectMove.
                return moveIndex < openingMoves.size
            }

            override fun selectMove(move: SimpleMove) {
                // A right move is applied at once; a wrong one only shows until refresh().
                if (move == expectedMove) playMove(move)
                scope.launch {
                    onPlayerMoved(move)
                }
            }
        }
        loadPosition(INITIAL_FEN, listOf())
    }

    private suspend fun onPlayerMoved(move: SimpleMove) {
        if (move != expectedMove) {
            moveMismatched = true
            delay(500)
            refresh()
        } else {
            // Example with five moves: a correct move at index 0 makes index 1 the reply and index
            // 2 the next expected move, and a correct move at index 4 gives index 5, which is
            // null, so the session finishes.
            val opponentMove = openingMoves.getOrNull(++moveIndex)
            if (opponentMove == null) {
                finished.emit(true)
            } else {
                expectedMove = openingMoves.getOrNull(++moveIndex)
                delay(500)
                makeMove(opponentMove)
                if (expectedMove == null) {
                    finished.emit(true)
                }
            }
        }
    }

    private suspend fun startWithOpponentMove() {
        delay(500)
        // Index 0 is the opponent's move, so a black player's first move is index 1.
        moveIndex = 1
        expectedMove = openingMoves.getOrNull(moveIndex)
        makeMove(openingMoves[0])
    }

    fun restart(color: PieceColor) {
        playerColor = color
        moveIndex = 0
        expectedMove = if (color == PieceColor.WHITE) openingMoves.getOrNull(moveIndex) else null
        loadPosition(INITIAL_FEN, listOf())
    }

    companion object {
        private const val INITIAL_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
    }
}
