package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * replyToId may be null; feedID and message are required.
 */
@h(generateAdapter = true)
data class CreateCommentRequetsBody(
    val feedID: String,
    val message: String,
    val replyToId: String?
)
