package com.torsaren.sdk.model

/**
 * Various game-related error cases.
 */
enum class GameError {
    /**
     * Client tried to join a game using an expired deep link.
     */
    DEEP_LINK_EXPIRED,

    /**
     * User tried to join a game that is currently not available.
     */
    GAME_UNAVAILABLE,

    /**
     * User tried to create a new game, but the games limit has been reached.
     */
    GAMES_LIMIT_REACHED,

    /**
     * User tried to create a new game or challenge, but either the games limit
     * *or* the challenges limit has been reached.
     */
    GAMES_OR_CHALLENGES_LIMIT_REACHED,

    /**
     * An unexpected internal error.
     */
    INTERNAL_ERROR,
}
