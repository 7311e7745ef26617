/*
 * Pairs a feed identifier with how many comments it has.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsCountInfo(
    val feedID: String,
    val commentCount: Int
)
