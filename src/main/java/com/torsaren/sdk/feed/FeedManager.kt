/*
 * Fetches feed items and comments from a REST service and turns the wire models into app-level
 * FeedItem and Comment objects. Feed reads wait for the network, fetch the items, then fetch
 * comment counts by feed id and join the two in processFeedItemResponse, which runs on the default
 * dispatcher and drops items it cannot build. Every comment read or write passes through
 * createFeedComments, which resolves each author from a shared LRU cache of users and requests
 * only the missing ones. Like, view and puzzle-completion updates run in the injected scope, turn
 * any exception into null, and on success re-fetch the item through getFeedItem so callers receive
 * the server's current state.
 */
package com.torsaren.sdk.feed

import android.util.Size
import androidx.collection.LruCache
import app.feed.Comment
import app.feed.FeedItem
import app.feed.PuzzleAnswer
import app.model.User
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.rest.model.comments.CommentsCountInfo
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse
import com.torsaren.sdk.network.rest.model.feed.FeedItemModel
import com.torsaren.sdk.network.rest.model.feed.PuzzleModel
import com.torsaren.sdk.network.rest.model.feed.SanityBlock
import com.torsaren.sdk.user.UserManager
import java.time.DateTimeException
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * A manager to fetch and manipulate feed items.
 */
class FeedManager(
        private val apiService: TokenUpdatingApiService,
        private val scope: CoroutineScope,
        private val userManager: UserManager,
        private val networkManager: NetworkManager,
        private val newsBaseUrl: String,
) {

    /**
     * Holds at most 100 users keyed by uuid and is shared by every createFeedComments call; reads
     * go through a copied snapshot taken while holding the cache's monitor, and users fetched from
     * the service are added so later comment pages can skip them.
     */
    private val userCache: LruCache<String, User> = LruCache(100)

    /**
     * Fetches a feed item.
     *
     * @param itemType The type of the feed item.
     *
     * @param slug The slug of the feed item.
     *
     * @return The requested [FeedItem], or null if none was found.
     */
    suspend fun getFeedItem(itemType: String, slug: String): FeedItem? {
        // Feed reads suspend here until the network is available; the comment methods below do not
        // wait.
        networkManager.waitForNetwork()

        val feedItem = apiService.getFeedItem(
                itemType = itemType,
                slug = slug
        )

        // An empty response returns null before any comment-count request is made.
        if (feedItem.isEmpty()) {
            return null
        }
        // Feed ids are sent as strings because the count service and the lookup in
        // processFeedItemResponse both key on the string form.
        val itemsCommentsCount = getCommentsCount(feedItem.map { it.feedID.toString() })
        val processedItems = processFeedItemResponse(feedItem, itemsCommentsCount)
        // The result can be empty even when the response was not, since unsupported types and
        // incomplete items are dropped; if several items survive, only the first is returned.
        return if (processedItems.isNotEmpty()) {
            processedItems.first()
        } else {
            null
        }
    }

    /**
     * Fetches a feed items.
     *
     * @param page The offset of the feed items to fetch.
     *
     * @param pageSize The number of feed items to fetch.
     *
     * @return The [List] of [FeedItem]s.
     */
    suspend fun getFeedItems(page: Int, pageSize: Int): List<FeedItem> {
        networkManager.waitForNetwork()

        val feedItemsResponse = apiService.getFeedItems(
                page = page,
                pageSize = pageSize
        )

        // An empty page skips the count request entirely, so getCommentsCount is only called with
        // at least one id.
        val itemsCommentsCount = if (feedItemsResponse.isEmpty()) {
            listOf()
        } else {
            getCommentsCount(feedItemsResponse.map { it.feedID.toString() })
        }

        return processFeedItemResponse(feedItemsResponse, itemsCommentsCount)
    }

    /**
     * Joins each model with its comment count and converts it into a News, ChooseTheMove or
     * PuzzleTactics item, keeping response order and leaving out models that cannot be built.
     */
    private suspend fun processFeedItemResponse(
            feedItemsResponse: List<FeedItemModel>,
            itemsComments: List<CommentsCountInfo>
    ): List<FeedItem> {
        // If the count list repeats a feedID, the later entry wins; items absent from the list
        // later get a count of 0.
        val comments = HashMap<String, Int>()

        for (comment in itemsComments) {
            comments[comment.feedID] = comment.commentCount
        }

        // The conversion runs on the default dispatcher, so the caller's thread is not used for
        // the mapping work.
        return withContext(Dispatchers.Default) {
            feedItemsResponse
                    .mapNotNull { feedModel ->

                        when {
                            // Item types are matched exactly; any type other than "news" or
                            // "puzzles" falls to the final branch and is dropped.
                            feedModel.itemType == "news" -> {
                                val content = feedModel.content
                                val imageUrl = content.mainImage?.asset?.url

                                // Takes the first Block of the preview, skips spans with null text
                                // and concatenates the rest with no separator, so spans "Hello "
                                // and "world" give "Hello world"; a missing preview or no Block
                                // gives null, while a Block without spans gives an empty string.
                                val textPreview = content
                                        .previewText
                                        ?.filterIsInstance(SanityBlock.Block::class.java)
                                        ?.firstOrNull()
                                        ?.children
                                        ?.filterIsInstance(SanityBlock.Span::class.java)
                                        ?.mapNotNull { it.text }
                                        ?.joinToString("")

                                // If feedModel is empty, returns an empty object. If so, we should
                                // skip it.
                                if (content.title.isNullOrEmpty() && imageUrl.isNullOrEmpty() && textPreview.isNullOrEmpty()) {
                                    null
                                } else {
                                    val author = content.author

                                    // A missing dimension becomes 0, and the size is kept only
                                    // when both sides are positive, so 800 by 0 yields a null
                                    // imageSize.
                                    val imageWidth = content.mainImage?.asset?.metadata?.dimensions?.width ?: 0
                                    val imageHeight = content.mainImage?.asset?.metadata?.dimensions?.height ?: 0
                                    val imageSize = if (imageWidth > 0 && imageHeight > 0) Size(imageWidth, imageHeight) else null

                                    // contentUrl is the base URL with the slug appended directly,
                                    // so any separator must already end newsBaseUrl; an unparsable
                                    // publishedAt becomes the current time.
                                    FeedItem.News(
                                            timestampMs = parseTimestamp(content.publishedAt),
                                            id = feedModel.feedID,
                                            slug = feedModel.slug,
                                            views = feedModel.stats.views,
                                            likes = feedModel.stats.likes,
                                            commentsCount = comments[feedModel.feedID.toString()]
                                                    ?: 0,
                                            isLiked = feedModel.performedActions.like,
                                            authorName = author?.name,
                                            authorThumbnailUrl = author?.image?.asset?.url,
                                            itemType = feedModel.itemType,
                                            isFeatured = feedModel.isFeatured,
                                            title = content.title,
                                            imageUrl = imageUrl,
                                            imageSize = imageSize,
                                            previewText = textPreview,
                                            contentUrl = "$newsBaseUrl${feedModel.slug}"
                                    )
                                }
                            }

                            feedModel.itemType == "puzzles" -> {
                                val content = feedModel.content
                                val author = content.author
                                val stats = feedModel.stats

                                // The solved flags are only required once a puzzle is actually built.
                                fun puzzleState(): FeedPuzzleState {
                                    // The !! operators throw when a flag is null, and that
                                    // exception leaves the mapNotNull and the withContext block,
                                    // failing the whole batch rather than dropping just this item.
                                    val isSolved = feedModel.performedActions.puzzleDone!!
                                    val isCorrect = feedModel.performedActions.puzzleSuccess!!
                                    // Not solved takes precedence over puzzleSuccess; solved with
                                    // success false gives SOLVED_INCORRECTLY.
                                    return if (!isSolved) {
                                        FeedPuzzleState.NOT_SOLVED_YET
                                    } else if (isCorrect) {
                                        FeedPuzzleState.SOLVED_CORRECTLY
                                    } else {
                                        FeedPuzzleState.SOLVED_INCORRECTLY
                                    }
                                }

                                // Only the first puzzle in the content is used; a null or empty
                                // list, or any other puzzle subtype, drops the item.
                                when (val puzzle = content.puzzle?.firstOrNull()) {
                                    is PuzzleModel.ChooseTheMove -> {
                                        // A choose-the-move puzzle without answers is dropped;
                                        // stats.puzzleStats is also asserted non-null when the
                                        // item is built.
                                        if (puzzle.answers.isNotEmpty()) {
                                            FeedItem.ChooseTheMove(
                                                    timestampMs = parseTimestamp(content.publishedAt),
                                                    id = feedModel.feedID,
                                                    slug = feedModel.slug,
                                                    views = stats.views,
                                                    likes = stats.likes,
                                                    commentsCount = comments[feedModel.feedID.toString()]
                                                            ?: 0,
                                                    isLiked = feedModel.performedActions.like,
                                                    authorName = author?.name,
                                                    authorThumbnailUrl = author?.image?.asset?.url,
                                                    itemType = feedModel.itemType,
                                                    title = content.title,
                                                    fen = puzzle.feedFen.fen,
                                                    answers = puzzle.answers.map {
                                                        PuzzleAnswer(
                                                                isCorrect = it.isCorrect,
                                                                move = it.move
                                                        )
                                                    },
                                                    successCount = stats.puzzleStats!!.success,
                                                    attempts = stats.puzzleStats.attempts,
                                                    feedPuzzleState = puzzleState()
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                    is PuzzleModel.Tactics -> {
                                        // A tactics puzzle needs both a first move and a solution,
                                        // otherwise it is dropped.
                                        if (puzzle.firstMove.isNotEmpty() && puzzle.solution.isNotEmpty()) {
                                            FeedItem.PuzzleTactics(
                                                    timestampMs = parseTimestamp(content.publishedAt),
                                                    id = feedModel.feedID,
                                                    slug = feedModel.slug,
                                                    views = stats.views,
                                                    likes = stats.likes,
                                                    commentsCount = comments[feedModel.feedID.toString()]
                                                            ?: 0,
                                                    isLiked = feedModel.performedActions.like,
                                                    authorName = author?.name,
                                                    authorThumbnailUrl = author?.image?.asset?.url,
                                                    itemType = feedModel.itemType,
                                                    title = content.title,
                                                    fen = puzzle.feedFen.fen,
                                                    firstMove = puzzle.firstMove,
                                                    solution = puzzle.solution,
                                                    successCount = stats.puzzleStats!!.success,
                                                    attempts = stats.puzzleStats.attempts,
                                                    feedPuzzleState = puzzleState()
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                    else -> null
                                }
                            }
                            else -> null
                        }
                    }

        }
    }

    /**
     * Fetches the comments for a given feed item.
     *
     * @param feedItemId Unique id of feed item.
     *
     * @param limit Number of comments to fetch.
     *
     * @param lastCommentId The last comment already loaded, or null for the first page.
     *
     * @return The list of fetched [Comment]s.
     */
    suspend fun getComments(
            feedItemId: Int,
            limit: Int,
            lastCommentId: String?
    ): List<Comment> {

        // Exceptions from the service propagate to the caller here; lastCommentId null requests
        // the first page.
        val commentsResponse = apiService.getComments(
                feedId = feedItemId,
                limit = limit,
                lastCommentId = lastCommentId
        )
        // Authors are resolved through the shared user cache before the comments are returned.
        return createFeedComments(commentsResponse)
    }

    /**
     * Fetch the replies to the comment with the given UUID.
     *
     * @param commentUuid The unique identifier of the comment.
     *
     * @return The [List] of replies to the comment.
     */
    suspend fun getRepliesForComment(
            feedId: Int,
            commentUuid: String,
            limit: Int,
            lastCommentId: String?
    ): List<Comment> {
        // Uses the same paging rule as getComments, scoped to the replies of one parent comment.
        val response = apiService.getRepliesForComment(
                feedId = feedId,
                commentId = commentUuid,
                limit = limit,
                lastCommentId = lastCommentId
        )
        return createFeedComments(response)
    }

    /**
     * Creates a comment on a feed item and returns the created [Comment].
     *
     * @param feedId The feed item on which to create the comment.
     *
     * @param comment The content of the comment.
     *
     * @param parentId If replying to another comment, this should contain the parent comment's uuid.
     *
     * @return The created [Comment].
     */
    suspend fun createComment(
            feedId: Int,
            comment: String,
            parentId: String?
    ): Comment {

        val commentResponse = apiService.createComment(feedId, comment, parentId)

        // The single created comment is wrapped in a one-element response so it gets the same
        // author resolution; first() then returns that comment.
        return createFeedComments(CommentsResponse(listOf(commentResponse.comment), commentResponse.serverTime)).first()
    }

    /**
     * Updates the interaction status of a single comment.
     *
     * @param status Enum of type [CommentInteraction] presenting one of possible states.
     *
     * @return The updated [Comment], or null if the update failed.
     */
    suspend fun updateCommentInteractionStatus(
            commentId: String,
            feedId: String,
            status: CommentInteraction
    ): Comment? {
        // Runs in the injected scope and is awaited; any Exception from the request or from author
        // resolution becomes a null result.
        return scope.async {
            try {
                val commentResponse = when (status) {
                    CommentInteraction.LIKE -> apiService.updateCommentLikeStatus(commentId = commentId, feedId = feedId)
                    CommentInteraction.DISLIKE -> apiService.updateCommentDislikeStatus(commentId = commentId, feedId = feedId)
                }

                // The returned comment carries the server's updated like and dislike counts and
                // the caller's new score.
                createFeedComments(CommentsResponse(listOf(commentResponse.comment), commentResponse.serverTime)).first()
            } catch (e: Exception) {
                null
            }
        }.await()
    }


    /**
     * Sends all ids in one request; callers ensure the list is not empty.
     */
    private suspend fun getCommentsCount(
            itemIds: List<String>
    ): List<CommentsCountInfo> {
        return apiService.getCommentsCount(itemIds)
    }

    /**
     * Updates the like status of a single feed item.
     *
     * @param item The feed item.
     *
     * @param isLiked Whether the feed item is liked.
     *
     * @return The updated [FeedItem], or null if the update failed.
     */
    suspend fun updateItemLikeStatus(
            item: FeedItem,
            isLiked: Boolean
    ): FeedItem? {
        // A false result from the service, or any exception, yields null; only a successful update
        // triggers the re-fetch.
        return scope.async {
            try {

                val liked = apiService.updateItemLikeStatus(item.id, isLiked)
                if (!liked) return@async null

                // Re-fetching returns the server's updated likes and liked flag; it waits for the
                // network again and gives null if the item is no longer found or is dropped during
                // conversion.
                val feedItem = getFeedItem(
                        itemType = item.itemType,
                        slug = item.slug
                )
                feedItem
            } catch (e: Exception) {
                null
            }
        }.await()
    }

    suspend fun reportItemViewed(
            item: FeedItem
    ): FeedItem? {
        return scope.async {
            try {
                // Suspends until the user state flow emits, then sends that user's uuid with the
                // view report.
                val userToken = userManager.stateFlow.first().user.uuid
                val result = apiService.reportItemViewed(item.id, userToken)
                if (!result) return@async null

                val feedItem = getFeedItem(
                        itemType = item.itemType,
                        slug = item.slug
                )
                feedItem
            } catch (e: Exception) {
                null
            }
        }.await()
    }

    /**
     * Reports the puzzle result, then re-fetches the item so its solved state, success count and
     * attempts reflect the server.
     */
    suspend fun markPuzzleCompleted(
            item: FeedItem,
            success: Boolean
    ): FeedItem? {
        return scope.async {
            try {
                val result = apiService.markPuzzleCompleted(item.id, success)
                if (!result) return@async null

                val feedItem = getFeedItem(
                        itemType = item.itemType,
                        slug = item.slug
                )
                feedItem
            } catch (e: Exception) {
                null
            }
        }.await()
    }

    /**
     * Parses an ISO-8601 timestamp with zone or offset, such as "2020-01-01T10:00:00Z" giving
     * 1577872800000; any parse failure falls back to the current time instead of failing.
     */
    private fun parseTimestamp(timestamp: String) =
            try {
                ZonedDateTime.parse(timestamp)
            } catch (e: DateTimeException) {
                ZonedDateTime.now()
            }.toInstant().toEpochMilli()

    private suspend fun createFeedComments(commentsResponse: CommentsResponse): List<Comment> {
        // Duplicate authors collapse into one id, so comments by A, B and A need at most two
        // lookups.
        val userIds = commentsResponse.comments.map { it.userID }.toHashSet()
        // Filtering works on a copy, so puts made by concurrent calls cannot change the map while
        // it is read.
        val usersMap = synchronized(userCache) { HashMap(userCache.snapshot()) }
        val foundUsers = usersMap.filter { it.key in userIds }
        // Only ids absent from the cache are requested; with A cached, the request above contains
        // just B, and with every author cached the list is empty.
        val notFoundUserIds = (userIds - foundUsers.keys).toList()
        val restUsers = apiService.getUsers(notFoundUserIds).also {
            for (user in it) {
                // Fetched users are stored for later calls; beyond 100 entries the least recently
                // used ones are evicted.
                userCache.put(user.uuid, user)
            }
        }

        // Cached and fetched users are merged into one lookup keyed by uuid.
        val users = foundUsers + restUsers.associateBy { it.uuid }

        return commentsResponse.comments.map {
            // Each comment keeps response order; checkNotNull throws IllegalStateException if an
            // author was neither cached nor returned by the service.
            Comment(
                    id = it.id,
                    text = it.message,
                    author = checkNotNull(users[it.userID]),
                    feedId = it.feedID,
                    parentId = it.parentId,
                    replies = it.replies,
                    likes = it.likes,
                    dislikes = it.dislikes,
                    likedState = when {
                        // Only the sign of userScore matters: 0 gives NONE, -1 gives DISLIKED and
                        // any positive value gives LIKED.
                        it.userScore == 0 -> {
                            CommentLikedState.NONE
                        }
                        it.userScore < 0 -> {
                            CommentLikedState.DISLIKED
                        }
                        else -> {
                            CommentLikedState.LIKED
                        }
                    },
                    timestampMs = parseTimestamp(it.createdAt)
            )
        }
    }
}
