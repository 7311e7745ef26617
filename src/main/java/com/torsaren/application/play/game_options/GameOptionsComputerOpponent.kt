/*
 * Fixed roster of computer opponents, each pairing a display name, avatar drawable, rating, engine
 * personality and country code; ratings rise by 400, from 400 to 2000, in declaration order.
 */
package com.torsaren.application.play.game_options

import androidx.annotation.DrawableRes
import com.torsaren.application.R
import com.torsaren.sdk.board.EnginePersonality

enum class GameOptionsComputerOpponent(
    val displayName: String,
    @DrawableRes val avatarResId: Int,
    val rating: Int,
    val personality: EnginePersonality,
    val countryCode: String
) {
    JAMES("James", R.drawable.computer_avatar_james, 400, EnginePersonality.MAGNUS_5, "NZL"),
    MARY("Mary", R.drawable.computer_avatar_mary, 800, EnginePersonality.MAGNUS_6, "NOR"),
    PABLO("Pablo", R.drawable.computer_avatar_pablo, 1200, EnginePersonality.MAGNUS_8_1200, "ARG"),
    DIETER("Dieter", R.drawable.computer_avatar_dieter, 1600, EnginePersonality.MAGNUS_9_1600, "DEU"),
    NINA("Nina", R.drawable.computer_avatar_nina, 2000, EnginePersonality.MAGNUS_10_2000, "RUS");

    companion object {
        /**
         * Keyed by displayName, so lookups must use the exact display text such as "Pablo", not
         * the constant name.
         */
        val byName: Map<String, GameOptionsComputerOpponent> = values().associateBy { it.displayName }
    }
}
