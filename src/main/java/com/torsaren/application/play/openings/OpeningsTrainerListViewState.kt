/*
 * The three display states of the openings trainer list screen.
 */
package com.torsaren.application.play.openings

enum class OpeningsTrainerListViewState {
    LOADING, LOADED, NO_SEARCH_RESULTS
}
