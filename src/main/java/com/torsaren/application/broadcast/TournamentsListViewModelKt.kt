/*
 * Sorts tournaments by next round start, then title, and wraps each as a list item built with the
 * given time.
 */
@file:JvmName("TournamentsListViewModelKt")

package com.torsaren.application.broadcast

import app.tournament.TournamentInfo
import app.broadcast.ListItem

fun List<TournamentInfo>.toSortedTournamentData(args: Long): List<ListItem.TournamentItem> {
    return sortedWith(compareBy({ it.nextRoundStartMs }, { it.title }))
        .map { ListItem.TournamentItem(it, args) }
}
