/*
 * Gives the two analysis-enable origins their string keys, one camelCase and one lowercase.
 */
package com.torsaren.application.stats

enum class StatsPropertyAnalysisEnableOrigin(val key: String) {
    GAME_END_POPUP("gameEndPopup"),
    SWITCH("switch"),
}
