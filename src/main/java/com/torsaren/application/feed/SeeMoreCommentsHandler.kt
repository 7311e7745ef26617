/*
 * Replaces a see-more row in the comment list with the next page of comments. Without a parent id
 * it loads root comments with replies. Otherwise it loads up to ten replies after the last shown
 * one, reverses them, and puts a new see-more row in front when the page is full. Errors other
 * than cancellation queue a connection error notification.
 */
package com.torsaren.application.feed

import extensions.app as appComponent
import extensions.replaceItem as replace
import feedmodel.isOnline
import app.feed2.CommentListItem.Comment as CommentRow
import app.feed2.CommentListItem.SeeMore as CommentSeeMore
import app.inapp.ConnectionErrorNotification
import kotlinx.coroutines.CancellationException

internal suspend fun FeedContentBaseViewModel.loadMoreComments(
    replacingItem: CommentSeeMore,
    tentativeSeeMoreBeingReplaced: CommentSeeMore
) {
    try {
        val newComments = if (replacingItem.parentCommentId.isNullOrEmpty()) {
            getRootCommentsWithReplies(replacingItem.lastCommentId)
        } else {
            feedManager.getRepliesForComment(currentItem.id, replacingItem.parentCommentId, limit = 10, lastCommentId = replacingItem.lastCommentId)
                .map { CommentRow(it) }
                .reversed()
                .let {
                    // A full page means older replies may exist, so offer another "see more" above them
                    if (it.size < 10) it else
                    listOf(CommentSeeMore(lastCommentId = it.first().value.id, parentCommentId = replacingItem.parentCommentId, false)) + it
                }
        }
        // The tentative row, not replacingItem, is the one found and swapped in the list.
        mutableComments.value = mutableComments.value!!.replace(tentativeSeeMoreBeingReplaced, newComments)
    }
    catch (e: CancellationException) {
    }
    catch (e: Exception) {
        appComponent().inAppNotificationManager.enqueue(
            ConnectionErrorNotification(getApplication(), appComponent().isOnline)
        )
    }
    finally {
        // Runs on every outcome, removing the parent id from loadingMoreIds even for root loads.
        loadingMoreIds.remove(replacingItem.parentCommentId)
    }
}
