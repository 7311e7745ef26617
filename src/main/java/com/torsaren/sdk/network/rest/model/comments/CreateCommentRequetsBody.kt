/*
 * Holds feedID and message text, plus a replyToId that may be null.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCommentRequetsBody(
    val feedID: String,
    val message: String,
    val replyToId: String?
)
