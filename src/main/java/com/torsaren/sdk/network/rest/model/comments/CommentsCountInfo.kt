package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * Both feedID and commentCount must be present and non-null in JSON.
 */
@h(generateAdapter = true)
data class CommentsCountInfo(
    val feedID: String,
    val commentCount: Int
)
