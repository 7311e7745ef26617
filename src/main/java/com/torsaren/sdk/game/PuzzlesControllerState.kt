/*
 * Internal puzzle player states, from idle through playing to reviewing after finishing.
 */
package com.torsaren.sdk.game

/**
 * Puzzle player state
 */
internal enum class PuzzlesControllerState {
    IDLE, PLAYING, FINISHED, FINISHED_REVIEWING, FINISHED_REVIEWING_HINT
}
