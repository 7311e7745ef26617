package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * comments and serverTime are both required and non-null.
 */
@h(generateAdapter = true)
data class CommentsResponse(
    val comments: List<CommentModel>,
    val serverTime: String
)
