/*
 * Reasons a drawn game ended; seven values, the last being OTHER.
 */
package com.torsaren.sdk.model

enum class GameDrawReason {
    STALEMATE,
    FIFTY_MOVE_RULE,
    THREEFOLD_REPETITION,
    INSUFFICIENT_MATERIAL,
    CLOCK_FLAG_VS_INSUFFICIENT_MATERIAL,
    DRAW_AGREED,
    OTHER,
}
