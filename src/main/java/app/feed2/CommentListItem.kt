/*
 * Defines the two kinds of row in a comment list: a wrapped comment or a "see more" row.
 */
package app.feed2

sealed class CommentListItem {
    data class Comment(val value: app.feed.Comment) : CommentListItem()
    data class SeeMore(
        val lastCommentId: String,
        val parentCommentId: String?,
        val isLoading: Boolean
    ) : CommentListItem()
}
