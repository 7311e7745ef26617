/*
 * Models feed entries as a sealed hierarchy. FeedItem declares identity, timestamp, counters, like
 * state and author fields as abstract, and each of the three data classes overrides them and adds
 * its own content. Because the class is sealed, a when over a FeedItem can cover every subclass
 * without an else branch. Data classes supply value equality and copy, so a changed count such as
 * likes can be applied by copying an item.
 */
package app.feed

import android.util.Size
import com.torsaren.sdk.feed.FeedPuzzleState

sealed class FeedItem {

    abstract val timestampMs: Long
    abstract val slug: String

    abstract val commentsCount: Int
    abstract val views: Int
    abstract val likes: Int
    abstract val isLiked: Boolean
    abstract val id: Int

    /**
     * Both author fields are nullable, so an item can carry no author details.
     */
    abstract val authorName: String?
    abstract val authorThumbnailUrl: String?

    abstract val itemType: String

    /**
     * News has an optional title, image with size and preview text, but its contentUrl is
     * required.
     */
    data class News(
        override val timestampMs: Long,
        override val id: Int,
        override val slug: String,

        override val views: Int,
        override val likes: Int,
        override val commentsCount: Int,
        override val isLiked: Boolean,
        override val authorName: String?,
        override val authorThumbnailUrl: String?,

        override val itemType: String,

        val isFeatured: Boolean,
        val title: String?,
        val imageUrl: String?,
        val imageSize: Size?,
        val previewText: String?,
        val contentUrl: String
    ) : FeedItem()

    data class ChooseTheMove(
        override val timestampMs: Long,
        override val id: Int,
        override val slug: String,
        override val views: Int,
        override val likes: Int,
        override val commentsCount: Int,
        override val isLiked: Boolean,
        override val authorName: String?,
        override val authorThumbnailUrl: String?,

        override val itemType: String,

        val title: String?,
        val fen: String,
        val answers: List<PuzzleAnswer>,
        val feedPuzzleState: FeedPuzzleState,
        val successCount: Int,
        val attempts: Int
    ) : FeedItem()

    /**
     * Differs from ChooseTheMove by holding a firstMove and a solution list of strings instead of
     * a list of PuzzleAnswer.
     */
    data class PuzzleTactics(
        override val timestampMs: Long,
        override val id: Int,
        override val slug: String,
        override val views: Int,
        override val likes: Int,
        override val commentsCount: Int,
        override val isLiked: Boolean,
        override val authorName: String?,
        override val authorThumbnailUrl: String?,

        override val itemType: String,
        val title: String?,
        val fen: String,
        val firstMove: String,
        val solution: List<String>,
        val feedPuzzleState: FeedPuzzleState,
        val successCount: Int,
        val attempts: Int
    ) : FeedItem()
}
