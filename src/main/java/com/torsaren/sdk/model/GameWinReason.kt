/*
 * How a game was won: mate, flag, resignation, or OTHER.
 */
package com.torsaren.sdk.model

enum class GameWinReason { CHECKMATE, CLOCK_FLAG, RESIGNATION, OTHER }
