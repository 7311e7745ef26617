/*
 * Sends a user's like of a comment, converting the comment ID to text.
 */
package com.torsaren.sdk.network.rest

suspend fun TokenUpdatingApiService.updateCommentLikeStatusCall(token: String, commentId: Int, userId: String) =
    commentsApiService.likeComment(token, commentId.toString(), userId)
