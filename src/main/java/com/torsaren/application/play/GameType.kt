/*
 * Kinds of game the play flow tells apart: online variants, offline, finished, puzzles and
 * broadcast.
 */
package com.torsaren.application.play

enum class GameType {
    ONLINE,
    ONLINE_CREATE_CHALLENGE_BY_NICKNAME,
    ONLINE_JOIN_CHALLENGE,
    ONLINE_JOIN_SESSION,
    ONLINE_WITH_FRIEND_HOST,
    OFFLINE,
    FINISHED_GAME,
    PUZZLES,
    BROADCAST
}
