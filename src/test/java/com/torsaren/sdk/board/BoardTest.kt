/*
 * Exercises Board through FEN positions and moves in coordinate notation. It covers checkmate,
 * castling, en passant, promotion, illegal moves, draws, stalemate, undo, redo and navigation. The
 * board helper builds a position and asserts it is non-null. A null from fromFenWithMoves is how
 * an illegal move sequence shows up.
 */
package com.torsaren.sdk.board

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the board needs no app start
class BoardTest {
    private val start = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
    /**
     * Parses strings such as e2e4 or a7a8n into SimpleMoves; a string that does not parse fails at
     * once through !!.
     */
    private fun mv(vararg m: String) = m.map { SimpleMove.parse(it)!! }
    private fun board(fen: String, vararg m: String) = Board.fromFenWithMoves(fen, mv(*m))!!

    @Test fun foolsMate() {
        val b = board(start, "f2f3", "e7e5", "g2g4", "d8h4")
        assertEquals(GameState.WHITE_CHECKMATED, b.gameState)
        assertEquals(listOf("f3", "e5", "g4", "Qh4#"), b.getAllPerformedMoves().moves.map { it.san })
        // The checked square is the mated white king's, e1.
        assertEquals(Square.E1, b.checkedSquare)
    }

    @Test fun castlingNotThroughCheck() {
        val b = Board.fromFen("r3kr2/8/8/8/8/8/8/R3K2R w KQq - 0 1")!!
        // Short castling would cross f1, which the black rook on f8 attacks, so g1 is missing from
        // e1's valid moves.
        assertFalse(b.getValidMoves(Square.E1).any { it.dstSquare == Square.G1 })
        val m = b.doMove(SimpleMove(Square.E1, Square.C1, null))
        // Long castling is made as the king's move e1 to c1. The result also reports the rook's
        // own move from a1 to d1.
        assertEquals(listOf("O-O-O", Square.A1, Square.D1), listOf(m.san, m.castlingSrcSquare, m.castlingDstSquare))
        // White's castling rights are gone, only Black's q remains, the halfmove clock is 1 and
        // the fullmove number stays 1 with Black to move.
        assertEquals("r3kr2/8/8/8/8/8/8/2KR3R b q - 1 1", b.fen)
    }

    @Test fun enPassant() {
        // After d7d5 the e5 pawn takes en passant on d6, while the captured black pawn stands on
        // d5.
        val m = board("4k3/3p4/8/4P3/8/8/8/4K3 b - - 0 1", "d7d5", "e5d6").lastMoveInfo
        assertEquals(listOf("exd6", Square.D5, Piece.BLACK_PAWN), listOf(m.san, m.captureSquare, m.capturePiece))
        // With a king move by each side in between, the same capture is rejected because it was
        // not played right after the double step.
        assertNull(Board.fromFenWithMoves("4k3/3p4/8/4P3/8/8/8/4K3 b - - 0 1", mv("d7d5", "e1d1", "e8d8", "e5d6")))
    }

    @Test fun promotion() {
        val fen = "8/P6k/8/8/8/8/8/K7 w - - 0 1"
        // A pawn reaching the last rank without a promotion piece is rejected. The four valid
        // moves from a7 are the four promotion choices.
        assertNull(Board.fromFenWithMoves(fen, mv("a7a8")))
        val b = Board.fromFen(fen)!!
        assertEquals(4, b.getValidMoves(Square.A7).size)
        assertEquals("a8=N", b.doMove(SimpleMove.parse("a7a8n")!!).san)
        assertEquals(Piece.WHITE_KNIGHT, b.piecesInfo.first { it.square == Square.A8 }.piece)
    }

    @Test fun illegalMovesRejected() {
        assertNull(Board.fromFenWithMoves(start, mv("e2e5")))
        // The knight on e2 is pinned to the king on e1 by the rook on e7, so it may not move.
        assertNull(Board.fromFenWithMoves("4k3/4r3/8/8/8/8/4N3/4K3 w - - 0 1", mv("e2c3")))
        // A position with two white kings is refused outright.
        assertNull(Board.fromFen("4k3/8/8/8/8/8/8/4KK2 w - - 0 1"))
    }

    @Test fun drawByRepetition() {
        // The knights go out and back; after seven plies the start position has occurred twice,
        // and the eighth ply brings it a third time.
        val b = board(start, "g1f3", "g8f6", "f3g1", "f6g8", "g1f3", "g8f6", "f3g1")
        assertEquals(GameState.ONGOING, b.gameState)
        b.doMove(SimpleMove.parse("f6g8")!!)
        assertEquals(GameState.DRAW_BY_REPETITION, b.gameState)
    }

    @Test fun otherEnds() {
        fun state(fen: String) = Board.fromFen(fen)!!.gameState
        assertEquals(GameState.DRAW_INSUFFICIENT_MATING_MATERIAL_AUTO, state("4k3/8/8/8/8/8/8/4KB2 w - - 0 1"))
        assertEquals(GameState.DRAW_INSUFFICIENT_MATING_MATERIAL_WHITE_SUPERIOR, state("4k3/8/8/8/8/8/8/R3K3 w - - 0 1"))
        // A halfmove clock of 100 means 50 moves by each side without a capture or pawn move.
        assertEquals(GameState.DRAW_50_MOVE, state("4k3/8/8/8/8/8/8/R3K3 w - - 100 80"))
        // The black king on h8 is not in check. Its squares g8, g7 and h7 are covered by the queen
        // on f7 and the king on g6.
        assertEquals(GameState.BLACK_STALEMATED, state("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1"))
    }

    @Test fun undoRedoAndNavigation() {
        val b = board(start, "e2e4", "e7e5", "g1f3")
        assertEquals("King's Knight Opening", b.opening.name)
        // undoMove(2) returns the undone moves newest first, leaving one move done and two to
        // redo.
        assertEquals(listOf("Nf3", "e5"), b.undoMove(2).map { it.san })
        assertEquals(listOf(1, 2), listOf(b.undoStackSize, b.redoStackSize))
        assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1", b.fen)
        assertEquals(listOf("e5"), b.redoMove(1).map { it.san })
        // Index -1 means before the first move: the two remaining moves are undone backward and
        // the board is back at the start.
        val nav = b.navigateToMoveIndex(-1)
        assertEquals(listOf(MoveDirection.BACKWARD, 2), listOf(nav.direction, nav.moves.size))
        assertEquals(listOf(start, -1), listOf(b.fen, b.getAllPerformedMoves().currentMoveIndex))
        // A new move played after undoing clears the redo stack, so only d4 remains performed.
        b.doMove(SimpleMove.parse("d2d4")!!)
        assertEquals(listOf(1, 0), listOf(b.getAllPerformedMoves().moves.size, b.redoStackSize))
    }
}
