/*
 * Optional game counts and status text, each null when missing.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAttributes(
        val finishedGames: Int?,
        val runningGames: Int?,
        val status: String?)
