/*
 * Ties each games list to the stats event used as its navigation category.
 */
package com.torsaren.application.profile.my_games

import app.stats.event.StatsEvent

enum class MyGamesListType(val category: StatsEvent) {
    ACTIVE(category = StatsEvent.NavigationMyGamesActive.instance),
    FINISHED(category = StatsEvent.NavigationMyGames.instance),
}
