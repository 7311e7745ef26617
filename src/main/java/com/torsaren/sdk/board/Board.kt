/*
 * Wraps a board that lives in native code and is reached through a long pointer. Every accessor
 * and move call goes through withPointer, which throws once release has set the pointer to zero.
 * The Factory companion loads the "core" library, checks the FEN before allocating, and can replay
 * a move list, checking each move before applying it. Results come back as Kotlin objects, or as
 * ints and strings that are mapped to enums here.
 */
package com.torsaren.sdk.board

/**
 * The constructor is private, so each pointer comes from nativeInit, and only after
 * nativeIsFenValid accepted the FEN.
 */
class Board private constructor(
    private var nativePtr: Long,
) {
    /**
     * Calling this more than once is harmless: the pointer is zeroed after the first native
     * release, so later calls skip it and other members throw.
     */
    fun release() {
        if (nativePtr != 0L) {
            nativeRelease(nativePtr)
            nativePtr = 0L
        }
    }

    /**
     * Squares are sent as algebraic names, and a missing promotion is sent as a single space.
     * Legality is not checked here.
     */
    fun doMove(simpleMove: SimpleMove): MoveInfo = withPointer { ptr ->
        nativeDoMove(
            ptr,
            simpleMove.srcSquare.algebraicName,
            simpleMove.dstSquare.algebraicName,
            simpleMove.promotion?.symbol ?: " ",
        )
    }

    /**
     * depth is passed to native code as a step count, and the moves it reports are returned as a
     * list.
     */
    fun undoMove(depth: Int): List<MoveInfo> = withPointer { ptr -> nativeUndoMove(ptr, depth) }
    fun redoMove(depth: Int): List<MoveInfo> = withPointer { ptr -> nativeRedoMove(ptr, depth) }
    fun forceNativeCrash() = withPointer { ptr -> nativeForceCrash(ptr) }
    val undoStackSize: Int get() = withPointer { nativeGetUndoStackSize(it) }
    val redoStackSize: Int get() = withPointer { nativeGetRedoStackSize(it) }
    val lastMoveInfo: MoveInfo get() = withPointer { ptr -> nativeGetLastMoveInfo(ptr) }
    fun getAllPerformedMoves(): PerformedMovesInfo = withPointer { nativeGetAllPerformedMoves(it) }
    fun navigateToMoveIndex(moveIndex: Int): GameNavigationInfo =
        withPointer { ptr -> nativeNavigateToMoveIndex(ptr, moveIndex) }

    fun getValidMoves(square: Square): List<MoveInfo> =
        withPointer { ptr -> nativeGetValidMoves(ptr, square.algebraicName) }

    val piecesInfo: List<PieceInfo> get() = withPointer { nativeGetPiecesInfo(it) }
    val opening: Opening get() = withPointer { nativeGetOpening(it) }

    fun getPreMoves(pieceColor: PieceColor): List<MoveInfo> =
        withPointer { ptr -> nativeGetPreMoves(ptr, pieceColor.code) }

    val zobristHash: Long get() = withPointer { nativeZobristHash(it) }
    val fen: String get() = withPointer { nativeGetFEN(it) }
    val materialAdvantage: MaterialAdvantage get() = withPointer { nativeGetMaterialAdvantage(it) }
    val checkedSquare: Square? get() = withPointer { Square.find(nativeGetCheckedSquare(it)) }
    /**
     * The native int is used as an index into GameState.values(), so native codes must follow the
     * enum's declaration order. An index outside that range throws.
     */
    val gameState: GameState get() = withPointer { GameState.values()[nativeGetGameState(it)] }
    /**
     * The native string is matched against PieceColor.code. If nothing matches, an
     * IllegalArgumentException carrying the value is thrown instead of returning null.
     */
    val currentPieceColor: PieceColor get() = withPointer { ptr ->
        val pieceColorCode = nativeGetCurrentPieceColor(ptr)
        PieceColor.values().find { it.code == pieceColorCode }
            ?: throw IllegalArgumentException("Unsupported value: '$pieceColorCode'")
    }

    // Runs the block with the native pointer; fails once the board has been released
    fun <T> withPointer(block: (Long) -> T): T {
        // The pointer is read once, so the block gets exactly the value that passed the zero
        // check.
        val ptr = nativePtr
        if (ptr == 0L) throw IllegalStateException("Board already released")
        return block(ptr)
    }

    /**
     * The init block runs when Board is first initialised, before any of its native methods can be
     * called.
     */
    companion object Factory {
        init {
            System.loadLibrary("core")
        }

        /**
         * An invalid FEN returns null without allocating any native memory.
         */
        fun fromFen(fen: String): Board? {
            if (!nativeIsFenValid(fen)) {
                return null
            }

            return Board(
                nativePtr = nativeInit(fen)
            )
        }

        /**
         * An empty list behaves like fromFen. If the second of two moves matches no valid move
         * from its source square, the board made by the first is released and null is returned.
         */
        fun fromFenWithMoves(
            fen: String,
            moves: List<SimpleMove>
        ): Board? {
            val board = fromFen(fen) ?: return null
            for (simpleMove in moves) {
                val validMoves = board.getValidMoves(simpleMove.srcSquare)
                val matchingMove = validMoves.find {
                    // Destination and promotion must both match, so a move with a wrong or missing
                    // promotion piece is rejected.
                    it.dstSquare == simpleMove.dstSquare && it.promotionPiece == simpleMove.promotion
                }
                matchingMove ?: run {
                    // The caller never receives this board, so it has to be freed here.
                    board.release()
                    return null
                }
                // The MoveInfo returned here is discarded; only the board state matters.
                board.doMove(simpleMove)
            }
            return board
        }

        @JvmStatic
        private external fun nativeInit(fen: String): Long

        @JvmStatic
        private external fun nativeIsFenValid(fen: String): Boolean
    }

    /**
     * nativeRelease is the only instance native method called directly rather than through
     * withPointer.
     */
    private external fun nativeRelease(nativePtr: Long)
    private external fun nativeUndoMove(nativePtr: Long, steps: Int): List<MoveInfo>
    private external fun nativeRedoMove(nativePtr: Long, steps: Int): List<MoveInfo>
    private external fun nativeForceCrash(nativePtr: Long)
    private external fun nativeZobristHash(nativePtr: Long): Long
    private external fun nativeGetGameState(nativePtr: Long): Int
    private external fun nativeGetCheckedSquare(nativePtr: Long): String
    private external fun nativeGetMaterialAdvantage(nativePtr: Long): MaterialAdvantage
    private external fun nativeGetFEN(nativePtr: Long): String
    private external fun nativeGetCurrentPieceColor(nativePtr: Long): String
    private external fun nativeGetOpening(nativePtr: Long): Opening
    private external fun nativeGetPiecesInfo(nativePtr: Long): MutableList<PieceInfo>
    private external fun nativeGetValidMoves(nativePtr: Long, squareString: String): MutableList<MoveInfo>
    private external fun nativeGetPreMoves(nativePtr: Long, color: String): MutableList<MoveInfo>
    private external fun nativeNavigateToMoveIndex(nativePtr: Long, index: Int): GameNavigationInfo
    private external fun nativeGetLastMoveInfo(nativePtr: Long): MoveInfo
    private external fun nativeGetUndoStackSize(nativePtr: Long): Int
    private external fun nativeGetRedoStackSize(nativePtr: Long): Int
    private external fun nativeDoMove(
        nativePtr: Long,
        srcSquareString: String,
        dstSquareString: String,
        promotionPieceString: String,
    ): MoveInfo

    private external fun nativeGetAllPerformedMoves(nativePtr: Long): PerformedMovesInfo
}
