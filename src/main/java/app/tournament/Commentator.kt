package app.tournament

/** A commentator of a video broadcast. */
data class Commentator(@JvmField val name: String, @JvmField val title: String)
