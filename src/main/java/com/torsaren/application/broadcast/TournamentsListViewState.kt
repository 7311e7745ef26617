/*
 * Refresh states of the tournaments list view model's fetch cycle.
 */
package com.torsaren.application.broadcast

enum class TournamentsListViewState {
    INITIAL,
    IDLE,
    AUTOMATIC_TOURNAMENTS_UPDATE,
    MANUAL_TOURNAMENTS_UPDATE
}
