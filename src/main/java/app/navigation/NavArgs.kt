/*
 * Top-level builders that let Kotlin call sites pass only the values that differ from the
 * defaults.
 */
package app.navigation

import app.stats.event.StatsEvent
import com.torsaren.application.play.GameType
import com.torsaren.sdk.model.GameOptionsColor

// The Kotlin callers' forms of these Java classes: named arguments with the classes' defaults.

fun destinationInfo(statsEvent: StatsEvent? = null, nonGameRoot: Boolean = false, horizontalEdges: Boolean = false) =
    DestinationInfo(statsEvent, nonGameRoot, horizontalEdges)

/**
 * The five trailing constructor arguments are fixed here, and callers cannot set them through this
 * function.
 */
fun graphPlayArgs(
    gameType: GameType,
    challengeId: String? = null,
    color: GameOptionsColor = GameOptionsColor.RANDOM,
    sessionId: String? = null,
    userId: String? = null
) = GraphPlayArgs(gameType, challengeId, color, sessionId, userId, false, 0, 0, 0, true)

/**
 * Only the game type varies; the second argument is always 0.
 */
fun graphGameOptionsArgs(gameType: GameType) = GraphGameOptionsArgs(gameType, 0)
