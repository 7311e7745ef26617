/*
 * Fetches a reply preview for a comment, with a limit of three, and pairs it with the parent
 * comment id.
 */
package com.torsaren.application.feed

import app.feed.Comment

internal suspend fun FeedContentBaseViewModel.loadRepliesPreview(parentComment: Comment): Pair<String, List<Comment>> {
    val repliesPreview = feedManager.getRepliesForComment(currentItem.id, parentComment.id, 3, null)

    return parentComment.id to repliesPreview
}
