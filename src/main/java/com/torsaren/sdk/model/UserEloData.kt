/*
 * Rating record where only eloType is required; the ratings may be null and the other numbers
 * default to zero.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEloData(
    val eloType: String,
    val preRating: Int? = null,
    val rating: Int? = null,
    val ratingChange: Int = 0,
    val ratingDeviation: Int = 0,
    val timeElapsed: Int = 0,
    val vol: Float = 0f,
)
