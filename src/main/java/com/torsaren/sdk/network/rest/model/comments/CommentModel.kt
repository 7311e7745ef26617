/*
 * Holds one comment's text, ids, counters and creation time string; parentId is the only nullable
 * field.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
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
