/*
 * Lists the reasons a puzzle game can end.
 */
package com.torsaren.sdk.game

enum class PuzzleGameEndReason {
    NO_MORE_PUZZLES,
    TIME_PASSED,
    RESIGNATION
}
