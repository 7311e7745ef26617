/*
 * Request body holding one required uuid string, sent as {"uuid": ...}.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemViewedRequestBody(
    val uuid: String
)
