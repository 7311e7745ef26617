// Stand-in for the game's backend (see BackendStandIn.kt): the rules the stand-in server needs to
// keep a game's position, check a move sent by a client and see when a game is over.
package standin

/** A position: squares 0..63 (a1 = 0, h8 = 63) holding FEN letters or '.', side to move, rights. */
class Position(fen: String) {
    /**
     * Keeps a position as a 64-square board of FEN letters and generates pseudo-legal moves. It
     * drops any move that leaves the mover's king attacked by replaying that move on a copy
     * rebuilt from the FEN. play applies a move unchecked and updates castling rights, the en
     * passant square and both counters.
     */
    val board = CharArray(64) { '.' }
    var white = true
    var castling = ""
    var ep = -1
    var halfmoves = 0
    var fullmoves = 1

    init {
        val parts = fen.trim().split(" ")
        var sq = 56
        for (c in parts[0]) when {
            c == '/' -> sq -= 16
            c.isDigit() -> sq += c - '0'
            else -> board[sq++] = c
        }
        white = parts.getOrNull(1) != "b"
        // Castling rights may come as KQkq or as rook files (HAha for the standard position).
        castling = (parts.getOrNull(2) ?: "-").map {
            when {
                it == 'K' || it == 'Q' || it == 'k' || it == 'q' -> it
                it.isUpperCase() -> if (it - 'A' >= 4) 'K' else 'Q'
                it.isLowerCase() -> if (it - 'a' >= 4) 'k' else 'q'
                else -> null
            }
        }.filterNotNull().joinToString("")
        ep = parts.getOrNull(3)?.takeIf { it.length == 2 }?.let { square(it) } ?: -1
        halfmoves = parts.getOrNull(4)?.toIntOrNull() ?: 0
        fullmoves = parts.getOrNull(5)?.toIntOrNull() ?: 1
    }

    fun copy() = Position(fen())

    /** The FEN of this position, with KQkq castling rights. */
    fun fen(): String = "${placement()} ${if (white) "w" else "b"} ${castling.ifEmpty { "-" }} " +
            "${if (ep < 0) "-" else name(ep)} $halfmoves $fullmoves"

    /** What counts for repetition: placement, side, castling and en passant. */
    fun key() = fen().substringBeforeLast(' ').substringBeforeLast(' ')

    private fun placement() = (7 downTo 0).joinToString("/") { r ->
        val row = StringBuilder()
        var empty = 0
        for (f in 0..7) {
            val c = board[r * 8 + f]
            if (c == '.') empty++ else { if (empty > 0) row.append(empty); empty = 0; row.append(c) }
        }
        if (empty > 0) row.append(empty)
        row.toString()
    }

    private fun own(c: Char, w: Boolean) = c != '.' && c.isUpperCase() == w

    /** Whether the side [byWhite] attacks [sq]. */
    fun attacked(sq: Int, byWhite: Boolean): Boolean {
        val f = sq % 8
        val r = sq / 8
        fun at(df: Int, dr: Int, piece: Char): Boolean {
            val nf = f + df
            val nr = r + dr
            return nf in 0..7 && nr in 0..7 && board[nr * 8 + nf] == (if (byWhite) piece.uppercaseChar() else piece)
        }
        val pr = if (byWhite) -1 else 1
        if (at(-1, pr, 'p') || at(1, pr, 'p')) return true
        if (KNIGHT.any { at(it.first, it.second, 'n') } || KING.any { at(it.first, it.second, 'k') }) return true
        for ((df, dr) in KING) {
            var nf = f + df
            var nr = r + dr
            while (nf in 0..7 && nr in 0..7) {
                val c = board[nr * 8 + nf]
                if (c != '.') {
                    val l = c.lowercaseChar()
                    if (own(c, byWhite) && (l == 'q' || l == (if (df == 0 || dr == 0) 'r' else 'b'))) return true
                    break
                }
                nf += df; nr += dr
            }
        }
        return false
    }

    fun inCheck(w: Boolean = white) = board.indexOf(if (w) 'K' else 'k').let { it >= 0 && attacked(it, !w) }

    /** Legal moves of the side to move, as from, to and promotion letter (lowercase, or null). */
    fun legalMoves(): List<Triple<Int, Int, Char?>> = pseudoMoves().filter { (from, to, promo) ->
        copy().also { it.play(from, to, promo) }.let { !it.inCheck(white) }
    }

    private fun pseudoMoves(): List<Triple<Int, Int, Char?>> {
        val moves = mutableListOf<Triple<Int, Int, Char?>>()
        for (sq in 0..63) {
            val c = board[sq]
            if (!own(c, white)) continue
            val f = sq % 8
            val r = sq / 8
            fun add(to: Int) {
                if (c.lowercaseChar() == 'p' && (to / 8 == 0 || to / 8 == 7)) "qrbn".forEach { moves.add(Triple(sq, to, it)) }
                else moves.add(Triple(sq, to, null))
            }
            fun target(df: Int, dr: Int) = (f + df).takeIf { it in 0..7 }?.let { nf -> (r + dr).takeIf { it in 0..7 }?.let { it * 8 + nf } }
            when (c.lowercaseChar()) {
                'p' -> {
                    val dir = if (white) 1 else -1
                    target(0, dir)?.takeIf { board[it] == '.' }?.let { one ->
                        add(one)
                        if (r == (if (white) 1 else 6) && board[one + dir * 8] == '.') add(one + dir * 8)
                    }
                    for (df in listOf(-1, 1)) target(df, dir)?.let { if (it == ep || own(board[it], !white)) add(it) }
                }
                'n', 'k' -> for ((df, dr) in if (c.lowercaseChar() == 'n') KNIGHT else KING) {
                    target(df, dr)?.let { if (!own(board[it], white)) add(it) }
                }
                else -> for ((df, dr) in KING) {
                    val l = c.lowercaseChar()
                    if (l == 'r' && df != 0 && dr != 0 || l == 'b' && (df == 0 || dr == 0)) continue
                    var n = 1
                    while (true) {
                        val to = target(df * n, dr * n) ?: break
                        if (own(board[to], white)) break
                        add(to)
                        if (board[to] != '.') break
                        n++
                    }
                }
            }
            if (c.lowercaseChar() == 'k' && sq == (if (white) 4 else 60) && !inCheck()) {
                val (k, q) = if (white) 'K' to 'Q' else 'k' to 'q'
                if (k in castling && board[sq + 1] == '.' && board[sq + 2] == '.' && !attacked(sq + 1, !white)) moves.add(Triple(sq, sq + 2, null))
                if (q in castling && board[sq - 1] == '.' && board[sq - 2] == '.' && board[sq - 3] == '.' && !attacked(sq - 1, !white)) moves.add(Triple(sq, sq - 2, null))
            }
        }
        return moves
    }

    /** Plays a move without checking it; castling is the king's two-square step. */
    fun play(from: Int, to: Int, promo: Char?) {
        val c = board[from]
        val l = c.lowercaseChar()
        halfmoves = if (l == 'p' || board[to] != '.') 0 else halfmoves + 1
        if (l == 'p' && to == ep) board[to + (if (white) -8 else 8)] = '.'
        if (l == 'k' && Math.abs(to - from) == 2) {
            val (rookFrom, rookTo) = if (to > from) from + 3 to from + 1 else from - 4 to from - 1
            board[rookTo] = board[rookFrom]; board[rookFrom] = '.'
        }
        board[to] = if (l == 'p' && (to / 8 == 0 || to / 8 == 7)) (promo ?: 'q').let { if (white) it.uppercaseChar() else it } else c
        board[from] = '.'
        // Sets the en passant square after every double step, even when no pawn can capture there.
        // key() therefore tells such positions apart, unlike the repetition rule of chess, which
        // counts the square only when an en passant capture is possible.
        ep = if (l == 'p' && Math.abs(to - from) == 16) (from + to) / 2 else -1
        // A king move, or anything touching a rook corner, drops the matching rights.
        castling = castling.filter { right ->
            val corner = when (right) { 'K' -> 7; 'Q' -> 0; 'k' -> 63; else -> 56 }
            val king = if (right.isUpperCase()) 4 else 60
            from != king && from != corner && to != corner
        }
        if (!white) fullmoves++
        white = !white
    }

    /** Neither side has mating material: bare kings, or one knight or bishop beside them. */
    fun insufficientMaterial() = board.filter { it != '.' && it.lowercaseChar() != 'k' }.let { rest ->
        rest.isEmpty() || rest.size == 1 && rest[0].lowercaseChar() in "nb"
    }

    companion object {
        const val START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        val KNIGHT = listOf(1 to 2, 2 to 1, 2 to -1, 1 to -2, -1 to -2, -2 to -1, -2 to 1, -1 to 2)
        val KING = listOf(1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1)
        fun square(name: String) = (name[1] - '1') * 8 + (name[0] - 'a')
        fun name(sq: Int) = "${'a' + sq % 8}${'1' + sq / 8}"
    }
}
