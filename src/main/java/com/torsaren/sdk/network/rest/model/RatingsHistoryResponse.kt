/*
 * Rating series per time control. Entries may be null, and both trainer series default to empty
 * when omitted.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingsHistoryResponse(
        val bullet: List<Int?>,
        val blitz: List<Int?>,
        val rapid: List<Int?>,
        val classical: List<Int?>,
        val trainerClassic: List<Int?> = emptyList(),
        val trainerSpeed: List<Int?> = emptyList()
)
