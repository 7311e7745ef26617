/*
 * Each games display style carries a drawable resource for its icon, exposed to Java as iconRes.
 */
package com.torsaren.application.broadcast

import androidx.annotation.DrawableRes
import com.torsaren.application.R

enum class GamesDisplayStyle (@JvmField @DrawableRes val iconRes:Int){
    COMPACT(R.drawable.icon_game_display_style_full),
    FULL(R.drawable.icon_game_display_style_compact)
}
