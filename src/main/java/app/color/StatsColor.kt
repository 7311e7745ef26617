package app.color

import com.torsaren.sdk.model.GameOptionsColor

/** The colour a player picked, as the stats events report it; no colour counts as random. */
enum class StatsColor(val key: String) { WHITE("white"), BLACK("black"), RANDOM("random") }

fun GameOptionsColor?.toStatsColor() = when (this) {
    GameOptionsColor.WHITE -> StatsColor.WHITE
    GameOptionsColor.BLACK -> StatsColor.BLACK
    else -> StatsColor.RANDOM
}
