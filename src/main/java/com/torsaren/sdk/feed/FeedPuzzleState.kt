/*
 * A feed puzzle's result: not solved yet, solved correctly or incorrectly.
 */
package com.torsaren.sdk.feed

enum class FeedPuzzleState {
    NOT_SOLVED_YET,
    SOLVED_CORRECTLY,
    SOLVED_INCORRECTLY
}
