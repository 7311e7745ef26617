/*
 * Applies a like or dislike to a comment row at once, then settles it with the server result. A
 * tentative row with the new counts replaces the shown row before the feed manager call. A
 * returned comment replaces the tentative row, while a null result puts the original row back and
 * queues a connection error notification.
 */
package com.torsaren.application.feed

import extensions.app as appComponent
import extensions.replaceItem as replace
import feedmodel.isOnline
import app.feed2.CommentListItem.Comment as CommentRow
import app.inapp.ConnectionErrorNotification
import com.torsaren.sdk.feed.CommentInteraction

internal suspend fun FeedContentBaseViewModel.handleCommentInteraction(
    interactionType: CommentInteraction,
    commentRow: CommentRow,
    commentId: String
) {
    // Each change helper returns the new liked state plus the amounts to add to the like and
    // dislike counts.
    val (commentLikedState, likeDelta, dislikeDelta) = when (interactionType) {
        CommentInteraction.LIKE -> commentRow.value.likedState.getLikeChange()
        CommentInteraction.DISLIKE -> commentRow.value.likedState.getDislikeChange()
    }

    val newLikeCount = commentRow.value.likes + likeDelta
    val newDislikeCount = commentRow.value.dislikes + dislikeDelta
    val tentativeCommentRow = CommentRow(commentRow.value.copy(
        likes = newLikeCount,
        dislikes = newDislikeCount,
        likedState = commentLikedState
    ))

    mutableComments.value =
        mutableComments.value!!.replace(commentRow, listOf(tentativeCommentRow))

    val newComment = feedManager.updateCommentInteractionStatus(commentId, currentItem.id.toString(), interactionType)
    if (newComment != null) {
        val serverCommentRow = CommentRow(newComment)
        mutableComments.value =  mutableComments.value!!.replace(tentativeCommentRow, listOf(serverCommentRow))
    } else {
        mutableComments.value =  mutableComments.value!!.replace(tentativeCommentRow, listOf(commentRow))
        appComponent().inAppNotificationManager.enqueue(
            ConnectionErrorNotification(getApplication(), appComponent().isOnline)
        )
    }

    // Runs after either branch, dropping this comment id from interactingCommentIds.
    interactingCommentIds.remove(commentId)
}
