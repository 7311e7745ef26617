/*
 * Gives the three game origins their string keys, using camelCase where needed.
 */
package com.torsaren.application.stats

enum class StatsPropertyGameOrigin(val key: String) {
    CHALLENGES("challenges"),
    NOTIFICATION("notification"),
    GAME_END("gameEnd"),
}
