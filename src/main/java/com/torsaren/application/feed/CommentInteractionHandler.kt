package com.torsaren.application.feed

import extensions.app as appComponent
import app.billing.replace
import app.feed2.CommentListItem.Comment as CommentRow
import app.inapp.ConnectionErrorNotification
import com.torsaren.sdk.feed.CommentInteraction

internal suspend fun FeedContentBaseViewModel.handleCommentInteraction(
    interactionType: CommentInteraction,
    commentRow: CommentRow,
    commentId: String
) {
    // The deltas come from the row's current liked state, not from the server.
    val (commentLikedState, likeDelta, dislikeDelta) = when (interactionType) {
        CommentInteraction.LIKE -> getLikeChangeFor(commentRow.value.likedState)
        CommentInteraction.DISLIKE -> getDislikeChangeFor(commentRow.value.likedState)
    }

    val newLikeCount = commentRow.value.likeCount + likeDelta
    val newDislikeCount = commentRow.value.dislikeCount + dislikeDelta
    val tentativeCommentRow = CommentRow(commentRow.value.copy(
        likeCount = newLikeCount,
        dislikeCount = newDislikeCount,
        likedState = commentLikedState
    ))

    // Optimistic update: the tentative row is shown before the server call returns.
    mutableComments.value =
        mutableComments.value!!.replace(commentRow, listOf(tentativeCommentRow))

    val newComment = accessFeedManager().updateCommentInteractionStatus(currentItem.id, commentId, interactionType)
    if (newComment != null) {
        val serverCommentRow = CommentRow(newComment)
        // Replaces the tentative row, because that is what the list now holds.
        mutableComments.value =  mutableComments.value!!.replace(tentativeCommentRow, listOf(serverCommentRow))
    } else {
        // A null result restores the original row and queues a connection error notice.
        mutableComments.value =  mutableComments.value!!.replace(tentativeCommentRow, listOf(commentRow))
        appComponent().inAppNotificationQueue().enqueue(
            ConnectionErrorNotification(getApplication(), appComponent().settings().display().darkMode)
        )
    }

    // Clears the in-flight marker after either outcome, allowing another interaction.
    interactingCommentIds.remove(commentId)
}
