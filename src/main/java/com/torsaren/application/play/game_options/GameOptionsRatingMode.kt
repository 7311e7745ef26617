/*
 * Three rating modes, each tied to a string label; NOT_APPLICABLE uses an empty string resource.
 */
package com.torsaren.application.play.game_options

import androidx.annotation.StringRes
import com.torsaren.application.R

enum class GameOptionsRatingMode(@StringRes val labelResId: Int) {
    RATED(R.string.game_options_rated_game),
    UNRATED(R.string.game_options_unrated_game),
    NOT_APPLICABLE(R.string.empty_string)
}
