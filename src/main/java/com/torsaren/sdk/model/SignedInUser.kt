/*
 * Pairs a FullUser, serialized under the JSON key "user", with refreshToken and
 * refreshTokenExpirationTimestampMs.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedInUser(
    @Json(name = "user")
    val fullUser: FullUser,
    val refreshToken: String,
    val refreshTokenExpirationTimestampMs: Long,
)
