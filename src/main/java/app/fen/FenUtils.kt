package app.fen

import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceInfo
import com.torsaren.sdk.board.Square

/** FEN text helpers: the pieces of a position, and FEN forms with missing fields filled in. */
object FenUtils {
    private val defaultFields = listOf("w", "-", "-", "0", "1")

    /** The pieces the FEN's placement field describes; empty when it is not a valid placement. */
    @JvmStatic fun splitFen(fen: String?): List<PieceInfo> {
        val ranks = fen?.trim()?.substringBefore(' ')?.split('/') ?: return emptyList()
        if (ranks.size != 8) return emptyList()
        val pieces = ArrayList<PieceInfo>()
        for ((row, rank) in ranks.withIndex()) {
            var column = 0
            for (c in rank) {
                if (c in '1'..'8') {
                    column += c - '0'
                } else {
                    val piece = Piece.find(c.toString()) ?: return emptyList()
                    if (column > 7) return emptyList()
                    pieces.add(PieceInfo(Square.entries[row * 8 + column], piece))
                    column++
                }
            }
            if (column != 8) return emptyList()
        }
        return pieces
    }

    /** The FEN with its missing trailing fields (side, castling, en passant, clocks) filled in. */
    @JvmStatic fun normalizeFen(fen: String): String {
        val fields = fen.trim().split(Regex("\\s+"))
        return (fields + defaultFields.drop(fields.size - 1)).joinToString(" ")
    }

    /** The full FEN of a short one, or null when its placement is not valid. */
    @JvmStatic fun sFenToFen(fen: String?): String? =
        if (fen == null || splitFen(fen).isEmpty()) null else normalizeFen(fen)

    /**
     * The position without its move clocks, as the analysis engine keys it, and whether White is
     * to move; null when the FEN is not valid.
     */
    @JvmStatic fun parse(fen: String?): Pair<String, Boolean>? {
        val full = sFenToFen(fen) ?: return null
        val fields = full.split(' ')
        if (fields[1] != "w" && fields[1] != "b") return null
        return Pair(fields.take(4).joinToString(" "), fields[1] == "w")
    }

    @JvmStatic fun toAnalysisFen(fen: String?): Pair<String, Boolean>? = parse(fen)
}

/** Reads the pieces of a FEN position. */
object FenParser {
    @JvmStatic fun parse(fen: String?): List<PieceInfo> = FenUtils.splitFen(fen)
}

fun parseFen(fen: String?): List<PieceInfo> = FenUtils.splitFen(fen)

@JvmName("parseFenOf")
fun String.parseFen(): List<PieceInfo> = FenUtils.splitFen(this)
