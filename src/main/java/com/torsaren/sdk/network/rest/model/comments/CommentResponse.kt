package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * Both fields are required; comment must itself parse as a full CommentModel.
 */
@h(generateAdapter = true)
data class CommentResponse(
    val comment: CommentModel,
    val serverTime: String
)
