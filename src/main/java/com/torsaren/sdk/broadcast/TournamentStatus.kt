/*
 * Lifecycle stage of a broadcast tournament: upcoming, live or finished.
 */
package com.torsaren.sdk.broadcast

enum class TournamentStatus {

    UPCOMING,
    LIVE,
    FINISHED
}
