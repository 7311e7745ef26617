/*
 * Gives the four account upgrade origins their camelCase string keys.
 */
package com.torsaren.application.stats

enum class StatsPropertyUpgradeAccountOrigin(val key: String) {
    HOME("home"),
    OPENINGS_TRAINER("openingsTrainer"),
    SETTINGS("settings"),
    UNLOCK_ANALYSIS_POPUP("unlockAnalysisPopup"),
}
