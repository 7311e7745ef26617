/*
 * Gives the local and online analysis engine origins their lowercase string keys.
 */
package com.torsaren.application.stats

enum class StatsPropertyAnalysisEngineOrigin(val key: String) {
    LOCAL("local"),
    ONLINE("online"),
}
