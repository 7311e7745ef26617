/*
 * Lifecycle stage of a broadcast game: upcoming, live or finished.
 */
package com.torsaren.sdk.broadcast

enum class GameStatus {

    UPCOMING,
    LIVE,
    FINISHED
}
