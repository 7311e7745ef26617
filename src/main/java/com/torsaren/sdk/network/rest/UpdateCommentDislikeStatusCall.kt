/*
 * Sends a user's dislike of a comment, converting the comment ID to text.
 */
package com.torsaren.sdk.network.rest

suspend fun TokenUpdatingApiService.updateCommentDislikeStatusCall(token: String, commentId: Int, userId: String) =
    commentsApiService.dislikeComment(token, commentId.toString(), userId)
