package com.torsaren.application.preferences

import fe.h

/**
 * Both fields are required when parsing JSON; a missing or null one fails.
 */
@h(generateAdapter = true)
data class UserPreferences(
        val userId: String,
        val analysisRewardLimitLeft: Int
)
