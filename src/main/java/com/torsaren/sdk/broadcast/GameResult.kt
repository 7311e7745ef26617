/*
 * Enumerates the ways a broadcast game can end, from over-the-board finishes to clock and
 * tournament outcomes.
 */
package com.torsaren.sdk.broadcast

enum class GameResult {
    CHECKMATE,
    RESIGN,
    CLOCKFLAG,
    CLOCKFLAG_VS_INSUFFICENT_MATERIAL,
    DRAW_AGREED,
    INSUFFICENT_MATERIAL,
    REPETITION,
    NO_ACTION,
    STALEMATE,
    BOTH_FLAGS_DOWN,
    ABORTED,
    DISCONNECT_TIMEOUT,
    TOURNAMENT_NO_SHOW,
    TOURNAMENT_WITHDRAW,
    TOURNAMENT_BYE
}
