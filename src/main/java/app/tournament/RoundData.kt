package app.tournament

/** One round of a tournament: its number, start, time control (base, increment) and matches. */
data class RoundData(
    @JvmField val number: Int,
    @JvmField val startMs: Long,
    @JvmField val baseTime: Int,
    @JvmField val increment: Int,
    @JvmField val matches: List<TournamentMatch>
)
