/*
 * Wraps one Int from the key "EloChange", which is zero when absent.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEloChange(
  @Json(name = "EloChange") val value: Int = 0
)
