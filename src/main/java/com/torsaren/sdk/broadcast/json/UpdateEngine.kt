/*
 * Carries optional engine score and mate values, both nullable Int and null by default.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEngine(
  val score: Int? = null,
  val mate: Int? = null
)
