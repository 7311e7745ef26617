package com.torsaren.sdk.board

/**
 * Information about a navigation through the game's moves
 * @param moves List of [MoveInfo] representing moves played
 * @param direction [MoveDirection] enum
 */
data class GameNavigationInfo(@JvmField val moves: List<MoveInfo>, @JvmField val direction: MoveDirection)
