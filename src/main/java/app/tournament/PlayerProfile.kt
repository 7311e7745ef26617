package app.tournament

/** A broadcast player as the tournament screens show it. */
data class PlayerProfile(
    @JvmField val fideId: String,
    @JvmField val name: String,
    @JvmField val elo: Int,
    @JvmField val title: String,
    @JvmField val countryCode: String
)
