/*
 * Pairs an ad provider with a placement; Moshi serialises it.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdUnit(val provider: String, val placement: String)
