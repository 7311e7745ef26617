/*
 * Lists the three colour choices for a game, each pairing a string key with a drawable icon
 * resource.
 */
package com.torsaren.application.model

import androidx.annotation.DrawableRes
import com.torsaren.application.R

enum class GameOptionsColorInfo constructor(
    val key: String, @DrawableRes val iconResId: Int
) {

    WHITE("white", R.drawable.icon_color_white),
    BLACK("black", R.drawable.icon_color_black),
    RANDOM("random", R.drawable.icon_color_random)
}
