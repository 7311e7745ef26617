package com.torsaren.sdk.game

/**
 * Puzzle Solution's State
 */
enum class PuzzleSolutionState {
    /**
     * A solution stays PENDING until it is judged CORRECT or INCORRECT.
     */
    CORRECT, INCORRECT, PENDING
}
