/*
 * Wraps a list of feed ID strings; the list itself cannot be null.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommentsCountRequestBody(
    val feedIDs: List<String>
)
