/*
 * Holds optional white, black and now clock values, read from lowercase JSON keys.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateClock(
  @Json(name = "white") val whiteMs: Int? = null,
  @Json(name = "black") val blackMs: Int? = null,
  @Json(name = "now") val nowMs: Long? = null
)
