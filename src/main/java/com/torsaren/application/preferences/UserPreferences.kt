/*
 * Holds a user's id and remaining analysis reward count, serialized with Moshi.
 */
package com.torsaren.application.preferences

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferences(
        val userId: String,
        val analysisRewardLimitLeft: Int
)
