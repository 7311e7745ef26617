/*
 * Runs a choose-the-best-move puzzle on one fixed position. The puzzle answers are checked against
 * the legal moves of the starting FEN and kept as Answer objects with their SAN. An embedded
 * GameBoardController lets the board pick only moves tied to an answer square. Each picked move is
 * played, then emitted on moveEvents, scored by its matching answer or as incorrect.
 */
package com.torsaren.sdk.game

import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import app.chess.state.Answer
import app.chess.state.GameBoardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.launch
import app.feed.PuzzleAnswer

class ChooseBestMoveController(
    answers: List<PuzzleAnswer>,
    val scope: CoroutineScope,
    val fen: String
) : BaseController(fen, emptyList(), null) {

    /**
     * Adapter the board calls back into; only selection and loading do real work here.
     */
    val boardControllerClient = object : GameBoardController {
        override fun loadBoard(board: Board) {
            sideToMove.value = board.currentPieceColor
            setPlayerColor(board.currentPieceColor)
        }

        // Only squares that belong to one of the answers can be picked
        override fun isLegalMove(src: Square, dst: Square?): Boolean {
            for (answer in moves) {
                val move = answer.move
                // Allows picking in either order. For answer e2e4, src e2 passes, and so does src
                // e4 with dst e2.
                if (move.srcSquare == src || (move.srcSquare == dst && move.dstSquare == src)) {
                    return true
                }
            }
            return false
        }

        override fun selectMove(move: SimpleMove) {
            playMove(move)
            // Answer lookup and emission run in a coroutine because emit suspends; the move is
            // already played before the coroutine starts.
            scope.launch {
                var answer: Answer? = null
                for (candidate in moves) {
                    if (candidate.move == move) {
                        answer = candidate
                        break
                    }
                }
                if (answer == null) {
                    // A move not among the answers is scored incorrect, with its SAN taken from
                    // the starting position.
                    answer = buildBestMove(false, move)!!
                }
                // The shared flow has no replay or buffer, so an answer emitted while nothing
                // collects moveEvents is lost.
                moveEventsFlow.emit(answer)
            }
        }

        override fun setGameState(gameState: GameState) {
        }

        override fun cancelMove() {
        }

        override fun getPendingMove(): Pair<SimpleMove, Boolean>? {
            return null
        }

        override fun confirmMove() {
        }

        override fun flip() {
        }

        override fun canUndo(): Boolean {
            return false
        }

        override fun isInteractive(): Boolean {
            return false
        }

        override fun canRedo(): Boolean {
            return true
        }

        override fun isFlipped(): Boolean {
            return true
        }

        override fun reset() {
        }
    }

    /**
     * Declared before the init block below, because buildBestMove reads it while the answers are
     * parsed.
     */
    val initialBoard: Board = Board.fromFen(fen) ?: throw IllegalArgumentException()

    val moves: List<Answer>

    init {
        val arrayList = ArrayList<Answer>()
        for (puzzleAnswer in answers) {
            var answer: Answer? = null
            try {
                // An answer whose text fails to parse or is not legal on the starting position is
                // skipped, so moves can be shorter than answers.
                answer = buildBestMove(puzzleAnswer.isCorrect, SimpleMove.parse(puzzleAnswer.move)!!)
            } catch (unused: Exception) {
            }
            if (answer != null) {
                arrayList.add(answer)
            }
        }
        moves = arrayList
    }

    /** The side to move on the board, and the moves it may make (with whether they are premoves). */
    val sideToMove = MutableStateFlow(PieceColor.WHITE)
    /**
     * Bridges the base controller's Rx validMoves stream into a Flow.
     */
    val moveInfos: Flow<Pair<List<MoveInfo>, Boolean>> = validMoves.asFlow()

    val moveEventsFlow = MutableSharedFlow<Answer>()

    val moveEvents: Flow<Answer> = moveEventsFlow

    init {
        // The client is installed only after sideToMove and moveEventsFlow exist, since its
        // loadBoard and selectMove write to them.
        boardController = boardControllerClient
        loadPosition(fen, emptyList())
    }

    /**
     * The search uses initialBoard, not the current board, so SAN always reflects the puzzle's
     * starting position; null means no legal move matches.
     */
    fun buildBestMove(isCorrect: Boolean, move: SimpleMove): Answer? {
        var match: MoveInfo? = null
        for (moveInfo in initialBoard.getValidMoves(move.srcSquare)) {
            if (moveInfo.dstSquare == move.dstSquare && moveInfo.promotionPiece == move.promotion) {
                match = moveInfo
                break
            }
        }
        return if (match != null) Answer(isCorrect, match.san, move) else null
    }
}
