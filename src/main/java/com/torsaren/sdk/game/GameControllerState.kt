/*
 * Lifecycle states a GameController moves through, from IDLE to DISPOSED.
 */
package com.torsaren.sdk.game

/**
 * Controller states.
 */
enum class GameControllerState {
    IDLE,
    CONNECTING,
    WAITING_FOR_GAME_INFO,
    PLAYING,
    FINISHED_WAITING_FOR_ACK,
    FINISHED,
    DISPOSED,
}
