/*
 * Carries a list of comments plus the server's time string.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsResponse(
    val comments: List<CommentModel>,
    val serverTime: String
)
