/*
 * Wraps a single comment together with the server's time string.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentResponse(
    val comment: CommentModel,
    val serverTime: String
)
