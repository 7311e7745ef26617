// Stand-in for the game's backend (see BackendStandIn.kt): the puzzle set behind
// GET /api/v1/puzzles/getpuzzles. Each puzzle is a position, its solution line (the solver's moves
// and the replies between them, checked with a chess engine) and a rating.
package standin

internal object Puzzles {
    class Puzzle(val id: String, val fen: String, val line: List<String>, val rating: Int)

    val all = listOf(
        Puzzle("p01", "r1bqkbnr/pppp1ppp/2n5/4p3/2B1P3/5Q2/PPPP1PPP/RNB1K1NR w KQkq - 4 4", listOf("f3f7"), 600),
        Puzzle("p02", "6k1/5ppp/8/8/8/8/5PPP/3R2K1 w - - 0 1", listOf("d1d8"), 700),
        Puzzle("p03", "7k/6pp/8/8/8/8/6PP/1Q4K1 w - - 0 1", listOf("b1b8"), 750),
        Puzzle("p04", "1r4k1/R4ppp/8/8/8/4P3/5PPP/6K1 b - - 0 1", listOf("b8b1"), 800),
        Puzzle("p05", "5k2/8/5K2/8/8/8/8/1R6 w - - 0 1", listOf("b1b8"), 850),
        Puzzle("p06", "6rk/6pp/8/6N1/8/8/8/7K w - - 0 1", listOf("g5f7"), 950),
        Puzzle("p07", "1k6/ppp5/8/8/8/8/5Q2/K7 w - - 0 1", listOf("f2f8"), 1000),
        Puzzle("p08", "4r1k1/5ppp/8/8/8/8/1B3PPP/4Q1K1 w - - 0 1", listOf("e1e8"), 1050),
        Puzzle("p09", "6k1/5p1p/6pQ/8/8/8/5PPP/4R1K1 w - - 0 1", listOf("e1e8"), 1150),
        Puzzle("p10", "3r2k1/4rppp/8/8/8/8/5PPP/3RR1K1 w - - 0 1", listOf("d1d8", "e7e8", "e1e8"), 1300),
        Puzzle("p11", "3rr1k1/5ppp/8/8/8/8/4RPPP/3R2K1 b - - 0 1", listOf("d8d1", "e2e1", "d1e1"), 1350),
        Puzzle("p12", "r4r1k/6pp/8/8/8/8/5QPP/5RK1 w - - 0 1", listOf("f2f8", "a8f8", "f1f8"), 1450),
        Puzzle("p13", "5rk1/5qpp/8/8/8/8/6PP/R4R1K b - - 0 1", listOf("f7f1", "a1f1", "f8f1"), 1500),
        Puzzle("p14", "r2qkbnr/ppp2ppp/2np4/4N3/2B1P3/2N5/PPPP1PPP/R1BbK2R w KQkq - 0 6", listOf("c4f7", "e8e7", "c3d5"), 1650),
        Puzzle("p15", "r1b1kb1r/pppp1ppp/5q2/4n3/3KP3/2N3PN/PPP4P/R1BQ1B1R b kq - 0 1", listOf("f8c5", "d4c5", "f6b6", "c5d5", "b6d6"), 1750),
        Puzzle("p16", "4r2k/6pp/7N/3Q4/8/8/6PP/6K1 w - - 0 1", listOf("d5g8", "e8g8", "h6f7"), 1850),
    )

    /** Rating range of each mode; joker draws from the whole set. */
    private val modes = mapOf("easy" to 0..1199, "normal" to 1200..1799, "hard" to 1600..9999, "joker" to 0..9999)

    /** Puzzles of the set of the mode within the optional rating bounds, nearest the target rating first. */
    fun pick(set: List<Puzzle>, mode: String, count: Int, min: Double?, max: Double?, target: Double?): List<Map<String, Any?>> {
        val range = modes[mode] ?: throw IllegalArgumentException("mode $mode")
        return set.filter { it.rating in range && (min == null || it.rating >= min) && (max == null || it.rating <= max) }
            .sortedBy { if (target == null) 0.0 else Math.abs(it.rating - target) }
            .take(count).map(::json)
    }

    /** The app's puzzle model: the position and move tree travel as JSON text under "puzzle". */
    private fun json(p: Puzzle): Map<String, Any?> {
        fun tree(moves: List<String>): List<Map<String, Any>> =
            if (moves.isEmpty()) emptyList() else listOf(mapOf("m" to moves[0], "s" to tree(moves.drop(1))))
        val r = p.rating.toDouble()
        return mapOf(
            "puzzle" to BackendStandIn.moshiJson(mapOf("f" to p.fen, "s" to tree(p.line))), "id" to p.id, "rating" to r,
            "total_time" to 0.0, "cheapo" to 0, "task" to "mate", "difficulty" to p.rating / 500, "user_rd" to 0,
            "patterns" to listOf("mate"), "rd" to 50.0, "attempts" to 0, "max_solution_time" to 0.0, "estimated_difficulty" to r,
            "lowest_fail" to 0.0, "timed_rd" to 50.0, "user_rating" to 0, "min_solution_time" to 0.0, "total_solution_time" to 0.0,
            "highest_fail" to 0.0, "successes" to 0, "lowest_succ" to 0.0, "hidden" to 0, "total_score" to 0.0,
            "highest_succ" to 0.0, "timed_rating" to r, "pgn" to null,
        )
    }
}
