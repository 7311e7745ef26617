/*
 * Describes a chess opening as it arrives in JSON and turns it into the app's Opening type, and
 * keeps a built-in list of openings in the same form. A caller takes a RemoteOpening, whether
 * decoded by Moshi or taken from the companion list, and calls toOpening. That method splits the
 * comma-separated move string into SimpleMove values and replays them on a scratch Board from the
 * standard start position. Only if every token parses and the whole sequence can be played does it
 * return an Opening carrying the stored FEN, ECO code, names and parsed moves. The premium flag is
 * kept on the remote form and is not passed into the Opening.
 */
package com.torsaren.application.configuration

import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.board.SimpleMove

/**
 * Moshi builds a generated adapter for this class; each property maps to a JSON key of the same
 * name, except requiresPremium, which is read from "requires_premium".
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
public final data class RemoteOpening(
    val fen: String,
    val eco: String,
    val name: String,
    val variation: String,
    val moves: String,
    @com.squareup.moshi.Json(name = "requires_premium")
    val requiresPremium: Boolean
) {

    /** Converts a [RemoteOpening] into an [Opening], or returns null if its moves cannot be parsed or played from the start position */
    fun toOpening(): Opening? {
        // mapNotNull drops any token that SimpleMove.parse rejects, so a bad token shortens this
        // list instead of failing the call.
        val parsedMoves = moves.split(',').mapNotNull { SimpleMove.parse(it) }
        // Comparing the raw token count with the parsed count catches tokens that were silently
        // dropped. For example, "e2e4,zz" splits into 2 tokens but yields only 1 parsed move, so
        // the result is null. At least two moves are also required. An empty string splits into
        // one empty token, so it can yield at most one move and is rejected.
        return if (moves.split(',').size == parsedMoves.size && parsedMoves.size >= 2) {
            // This is the standard initial position, with White to move and all castling rights.
            // The moves are always replayed from here, not from the stored fen, which holds the
            // position the moves lead to.
            val fen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
            // A null board is the only signal, checked next, that the move sequence could not be
            // applied from the start position.
            val board = Board.fromFenWithMoves(fen, parsedMoves)
            if (board != null) {
                // The board is only used to check that the moves are legal, so it is released here
                // and not kept in the result.
                board.release()
                // The local val fen above shadows the property, so this.fen is needed to store the
                // opening's own position rather than the start position.
                Opening(
                    fen = this.fen,
                    eco = eco,
                    name = name,
                    variation = variation,
                    moves = parsedMoves
                )
            } else null
        } else null
    }

    /**
     * Each entry is built directly with positional arguments in declaration order, so the last
     * Boolean is requiresPremium. The moves use the same comma-separated from-square/to-square
     * notation that toOpening parses. These entries are not checked when they are built; a
     * malformed one would only show up as a null result from toOpening. The variation may be
     * empty, as in the Neo-Gruenfeld entry.
     */
    companion object {
        /** Built-in list of openings **/
        val openings = listOf(
            RemoteOpening(
                "r1bqk2r/pppp1ppp/2n5/8/1bBP4/2n2N2/PP3PPP/R1BQ1RK1",
                "C54",
                "Italian Game",
                "Giuoco Piano, Greco Variation",
                ("e2e4,e7e5,g1f3,b8c6,f1c4,f8c5,c2c3,g8f6,d2d4,e5d4,c3d4,c5b4" +
                    ",b1c3,f6e4,e1g1,e4c3"),
                true
            ),
            RemoteOpening(
                "rnbq1rk1/p1p1bpp1/1p2p2p/3n4/3P3B/2N1PN2/PP3PPP/R2QKB1R",
                "D59",
                "Queen's Gambit Declined",
                "Tartakower Defense, Makogonov Exchange Variation",
                ("d2d4,d7d5,c2c4,e7e6,b1c3,g8f6,c1g5,f8e7,e2e3,e8g8,g1f3,h7h6" +
                    ",g5h4,b7b6,c4d5,f6d5"),
                true
            ),
            RemoteOpening(
                "r1bqkb1r/5p1p/p1np4/1p1Npp2/4P3/N7/PPP2PPP/R2QKB1R",
                "B33",
                "Sicilian Defense",
                "Sveshnikov Variation",
                ("e2e4,c7c5,g1f3,b8c6,d2d4,c5d4,f3d4,g8f6,b1c3,e7e5,d4b5,d7d6" +
                    ",c1g5,a7a6,b5a3,b7b5,g5f6,g7f6,c3d5,f6f5"),
                true
            ),
            RemoteOpening(
                "rnb2rk1/pp2qppp/4pn2/2p5/1bBP4/2N1PN2/PP3PPP/R1BQ1RK1",
                "E54",
                "Nimzo-Indian Defense",
                "4.e3, Gligoric System, Smyslov Variation",
                ("d2d4,g8f6,c2c4,e7e6,b1c3,f8b4,e2e3,e8g8,g1f3,d7d5,f1d3,c7c5" +
                    ",e1g1,d5c4,d3c4,d8e7"),
                false
            ),
            RemoteOpening(
                "rnbqkb1r/1p3ppp/p3pn2/2p5/2BP4/4PN2/PP2QPPP/RNB2RK1",
                "D28",
                "Queen's Gambit Accepted",
                "Classical",
                "d2d4,d7d5,c2c4,d5c4,g1f3,g8f6,e2e3,e7e6,f1c4,c7c5,e1g1,a7a6," +
                    "d1e2",
                false
            ),
            RemoteOpening(
                "r1bqkb1r/pp1n1ppp/2n1p3/2ppP3/3P1P2/2N1BN2/PPP3PP/R2QKB1R",
                "C11",
                "French Defense",
                "Steinitz, Boleslavsky Variation",
                ("e2e4,e7e6,d2d4,d7d5,b1c3,g8f6,e4e5,f6d7,f2f4,c7c5,g1f3,b8c6" +
                    ",c1e3"),
                false
            ),
            RemoteOpening(
                "rn1qkbnr/pp3ppp/2p1p3/3pPb2/3P4/2P5/PP2BPPP/RNBQK1NR",
                "B12",
                "Caro-Kann Defense",
                "Advance, Short Variation",
                "e2e4,c7c6,d2d4,d7d5,e4e5,c8f5,c2c3,e7e6,f1e2",
                false
            ),
            RemoteOpening(
                "r2qkbnr/pp1nppp1/2p3bp/7P/3P4/5NN1/PPP2PP1/R1BQKB1R",
                "B19",
                "Caro-Kann Defense",
                "Classical, Spassky Variation",
                ("e2e4,c7c6,d2d4,d7d5,b1c3,d5e4,c3e4,c8f5,e4g3,f5g6,h2h4,h7h6" +
                    ",g1f3,b8d7,h4h5"),
                true
            ),
            RemoteOpening(
                "r1b1kb1r/pp1p1ppp/1qn1pn2/8/2PN4/2N3P1/PP2PP1P/R1BQKB1R",
                "A33",
                "English Opening",
                "Symmetrical, Geller Variation",
                "c2c4,c7c5,g1f3,g8f6,d2d4,c5d4,f3d4,e7e6,b1c3,b8c6,g2g3,d8b6",
                false
            ),
            RemoteOpening(
                "r1bqk2r/pppp1pp1/5n1p/4n3/2PN3B/2P5/P3PPPP/R2QKB1R",
                "A28",
                "English Opening",
                "Nenarokov Variation",
                ("c2c4,e7e5,b1c3,b8c6,g1f3,g8f6,d2d4,e5d4,f3d4,f8b4,c1g5,h7h6" +
                    ",g5h4,b4c3,b2c3,c6e5"),
                true
            ),
            RemoteOpening(
                "r1bq1rk1/pp2bppp/2n1pn2/2pp4/4P3/3P1NP1/PPPN1PBP/R1BQR1K1",
                "A08",
                "Réti Opening",
                "King's Indian Attack, French Variation",
                ("g1f3,d7d5,g2g3,c7c5,f1g2,b8c6,e1g1,e7e6,d2d3,g8f6,b1d2,f8e7" +
                    ",e2e4,e8g8,f1e1"),
                false
            ),
            RemoteOpening(
                "r1bqkb1r/2pp1ppp/p1n5/1p2p3/B2Pn3/5N2/PPP2PPP/RNBQ1RK1",
                "C80",
                "Ruy Lopez",
                "Open, 6.d4 b5",
                "e2e4,e7e5,g1f3,b8c6,f1b5,a7a6,b5a4,g8f6,e1g1,f6e4,d2d4,b7b5",
                false
            ),
            RemoteOpening(
                "r1bqkb1r/p2n1ppp/2p1pn2/1p6/2BP4/2N1PN2/PP3PPP/R1BQK2R",
                "D47",
                "Semi-Slav Defense",
                "Meran Variation",
                ("d2d4,d7d5,c2c4,e7e6,b1c3,g8f6,g1f3,c7c6,e2e3,b8d7,f1d3,d5c4" +
                    ",d3c4,b7b5"),
                true
            ),
            RemoteOpening(
                "rnbq1rk1/pp2ppbp/6p1/2pn4/3P4/2N2NP1/PP2PPBP/R1BQ1RK1",
                "D75",
                "Neo-Gruenfeld Defence",
                "",
                ("d2d4,g8f6,c2c4,g7g6,g2g3,d7d5,f1g2,f8g7,g1f3,e8g8,c4d5,f6d5" +
                    ",e1g1,c7c5,b1c3"),
                true
            ),
            RemoteOpening(
                "r1bqk2r/pppp1ppp/2n2n2/2b1p3/2B1P3/2NP1N2/PPP2PPP/R1BQK2R",
                "C50",
                "Italian Game",
                "Giuoco Pianissimo, Italian Four Knights Variation",
                "e2e4,e7e5,g1f3,b8c6,f1c4,f8c5,d2d3,g8f6,b1c3",
                false
            ),
            RemoteOpening(
                "r1bq1rk1/pppp1ppp/5n2/1Bb1N3/3nP3/2N5/PPPP1PPP/R1BQ1RK1",
                "C48",
                "Four Knights Game",
                "Marshall variation",
                ("e2e4,e7e5,g1f3,b8c6,b1c3,g8f6,f1b5,f8c5,e1g1,e8g8,f3e5,c6d4"),
                false
            ),
            RemoteOpening(
                "r1bqk2r/pppp1ppp/2n2n2/4N3/1b1PP3/2N5/PPP2PPP/R1BQKB1R",
                "C47",
                "Four Knights Game",
                "Scotch, Krause Variation",
                ("e2e4,e7e5,g1f3,b8c6,b1c3,g8f6,d2d4,f8b4,f3e5"),
                false
            ),
            RemoteOpening(
                "r1bqkb1r/p4ppp/2p2n2/nB2p1N1/8/5Q2/PPPP1PPP/RNB1K2R",
                "C58",
                "Italian Game",
                "Two Knights Defense, Bogolyubov Variation",
                ("e2e4,e7e5,g1f3,b8c6,f1c4,g8f6,f3g5,d7d5,e4d5,c6a5,c4b5,c7c6" +
                    ",d5c6,b7c6,d1f3"),
                false
            ),
            RemoteOpening(
                "rnbq1rk1/ppppb1pp/4p3/5p2/2PPn3/5NP1/PP2PPBP/RNBQ1RK1",
                "A92",
                "Dutch Defense",
                "Alekhine Variation",
                ("d2d4,f7f5,c2c4,g8f6,g2g3,e7e6,f1g2,f8e7,g1f3,e8g8,e1g1,f6e4"),
                false
            ),
            RemoteOpening(
                "rnbqkb1r/ppp2ppp/8/3pP3/4n3/2N2Q2/PPPP2PP/R1B1KBNR",
                "C29",
                "Vienna Game",
                "Vienna Gambit, Paulsen Attack",
                "e2e4,e7e5,b1c3,g8f6,f2f4,d7d5,f4e5,f6e4,d1f3",
                true
            ),
            RemoteOpening(
                "r2q1rk1/pp2ppbp/5np1/n2p1P2/4P3/1NNPB3/PP4PP/R2Q1RK1",
                "B74",
                "Sicilian Defense",
                "Dragon Variation, Classical Attack, Bernard Defense",
                ("e2e4,c7c5,g1f3,d7d6,d2d4,c5d4,f3d4,g8f6,b1c3,g7g6,c1e3,f8g7" +
                    ",f1e2,b8c6,e1g1,e8g8,d4b3,c8e6,f2f4,c6a5,f4f5,e6c4,e2d3," +
                    "c4d3,c2d3,d6d5"),
                true
            )
        )
    }
}
