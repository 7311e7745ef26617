package app.feed

import app.model.User
import com.torsaren.sdk.feed.CommentLikedState

/** A comment (or a reply, when parentId is set) on a feed item, with its author and the user's vote. */
data class Comment(
    val id: String,
    val text: String,
    val author: User,
    val feedId: String,
    val parentId: String?,
    val replies: Int,
    val likes: Int,
    val dislikes: Int,
    val likedState: CommentLikedState,
    val timestampMs: Long,
)
