/*
 * Names which analysis time report was last made, if any.
 */
package com.torsaren.application.play

enum class AnalysisTimeTrackingStatus {
    NOT_REPORTED_YET,
    INITIAL_REPORTED,
    HALF_COMPLETED_REPORTED,
    FULLY_COMPLETED_REPORTED
}
