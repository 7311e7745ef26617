/*
 * Holds the payload of a chess game update: move, timing, result and Elo changes. Every property
 * is optional and null by default.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys "Result" and "result" differ only in case and map to separate properties.
 */
@JsonClass(generateAdapter = true)
data class UpdateChessGameData(
  val knotId: Int? = null,
  val timeUsage: Int? = null,
  val move: String? = null,
  val parentId: Int? = null,
  @Json(name = "Result") val resultText: String? = null,
  val result: UpdateResult? = null,
  val endedBy: String? = null,
  @Json(name = "White") val whiteEloChange: UpdateEloChange? = null,
  @Json(name = "Black") val blackEloChange: UpdateEloChange? = null
)
