/*
 * Lists the web content sections, each pairing a title string resource with a premium flag.
 */
package com.torsaren.application.webcontent

import androidx.annotation.StringRes
import com.torsaren.application.R

enum class WebContent(@param:StringRes val titleResId: Int, val premium: Boolean) {
    LEADERBOARDS(R.string.menu_leaderboard, false),
    LEARN(R.string.menu_learn, true),
}
