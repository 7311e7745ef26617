/*
 * Maps each rewarded-ad placement to the key looked up in adConfig.
 */
package com.torsaren.application.ads

enum class AdPlacements(val placementId: String) {
    ANALYSIS_REWARDED_VIDEO("analysis_rewarded_video")
}
