package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * Every field except parentId must be present and non-null when parsed.
 */
@h(generateAdapter = true)
data class CommentModel(
    val id: String,
    val message: String,
    val userID: String,
    val feedID: String,
    val parentId: String?,
    val replies: Int,
    val likes: Int,
    val dislikes: Int,
    val userScore: Int,
    val createdAt: String
)
