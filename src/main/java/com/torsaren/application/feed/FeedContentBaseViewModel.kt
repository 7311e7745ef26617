/*
 * Backs a feed item's detail screen: it loads the item's comments with a short preview of replies,
 * pages in more, and posts comments, replies, likes and dislikes. Network status changes drive the
 * first comment load, and its result flows through mutableComments and mutableLoadingState to the
 * UI. Likes and comment reactions update the UI first and are rolled back if the FeedManager call
 * fails. Sending a comment moves the input through Posting and a five-second CoolingDown
 * countdown. Subclasses supply the navigation targets, which are posted as one-shot events
 * alongside a comment panel state.
 */
package com.torsaren.application.feed

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.torsaren.application.util.interval
import com.torsaren.sdk.feed.CommentInteraction
import com.torsaren.sdk.feed.CommentLikedState
import com.torsaren.sdk.feed.FeedManager
import com.torsaren.sdk.network.NetworkStatus
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import extensions.app
import feedmodel.isOnline
import kotlin.math.ceil
import extensions.replaceItem
import app.feed2.CommentListItem
import app.feed2.CommentListItem.Comment as CommentRow
import app.feed2.LoadState
import app.feed.Comment
import app.feed.FeedItem
import feedmodel.withToggledLike
import app.inapp.ConnectionErrorNotification
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

abstract class FeedContentBaseViewModel(application: Application, initialItem: FeedItem)
    : AndroidViewModel(application) {

    internal val feedManager: FeedManager
        get() = app.sdk.feedManager

    abstract val loginRequiredEvent: NavDirections
    abstract val hideCommentsEvent: NavDirections
    abstract val showCommentsEvent: NavDirections

    enum class State {
        IDLE, SHOWING_COMMENTS
    }

    internal companion object {
        internal val CACHE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2)
        const val REPLY_PREVIEW_COUNT = 3
        const val PAGE_SIZE = 10
    }

    private val mutableEvents = SingleObserverLiveData<Event<NavDirections>>()
    val events: LiveData<Event<NavDirections>> = mutableEvents

    private val mutableItemChange = SingleObserverLiveData<Event<Pair<FeedItem, FeedItem>>>()
    val itemChange: LiveData<Event<Pair<FeedItem, FeedItem>>> = mutableItemChange

    internal val mutableComments = MutableLiveData<List<CommentListItem>>(emptyList())
    val comments: LiveData<List<CommentListItem>> = mutableComments

    private val mutableLoadingState = MutableLiveData<LoadState>(LoadState.Refreshing(false))
    val loadingState: LiveData<LoadState> = mutableLoadingState

    internal val mutableCommentText = MutableLiveData<WriteCommentEditText.State>(WriteCommentEditText.State.Inactive(null))
    val commentText: LiveData<WriteCommentEditText.State> = mutableCommentText.distinctUntilChanged()

    val userName = app.sdk.userManager.stateFlow
        .map { it.user.name }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Id of the comment the next sent text replies to; null means a new root comment. It is
     * cleared after a send, on logout, and when the input goes inactive with empty text.
     */
    private var replyToCommentId: String? = null
    /**
     * Parents whose SeeMore row is loading; the null key stands for root-level paging, so only one
     * load per parent runs at a time.
     */
    internal val loadingMoreIds = HashSet<String?>()
    /**
     * Comments with a like or dislike request in flight; a second tap on the same comment is
     * ignored until the first finishes.
     */
    internal val interactingCommentIds = HashSet<String>()

    private val networkStatus = app.sdk.networkManager.status
        .map { it == NetworkStatus.ONLINE_CONNECTED }

    var lastSentComment: CommentListItem.Comment? = null

    private var isLiking = false
    private var state = State.IDLE

    var currentItem: FeedItem = initialItem
        private set

    /**
     * Three independent collectors start with the view model. collectLatest cancels a running
     * fetch when network status changes, and fetchComments itself does nothing unless online and
     * still refreshing.
     */
    init {
        viewModelScope.launch {
            networkStatus.collectLatest { isAvailable ->
                fetchComments(isAvailable)
            }
        }

        // On sign-out the reply target and any draft are dropped; distinctUntilChanged keeps
        // repeated user-state emissions from clearing the input again.
        viewModelScope.launch {
            app.sdk.userManager.stateFlow
                .map { it.signedInAsRegularUser }
                .distinctUntilChanged()
                .collectLatest { isLoggedIn ->
                    if (!isLoggedIn) {
                        replyToCommentId = null
                        mutableCommentText.value = WriteCommentEditText.State.Inactive(null)
                    }
                }
        }

        viewModelScope.launch {
            // Reports the view once; a non-null result replaces the current item so observers see
            // the updated copy.
            val viewedItem = feedManager.reportItemViewed(currentItem)
            if (viewedItem != null) {
                updateCurrentItem(viewedItem)
            }
        }
    }

    /**
     * Builds the flat list the UI shows: each root row, then its replies in reversed fetch order,
     * preceded by a SeeMore row when the preview came back full. For example, fetched replies [a,
     * b, c] become SeeMore keyed by c and the root id, then c, b, a. A trailing root-level SeeMore
     * with a null parent is added when a full page of 10 roots arrived.
     */
    private fun flattenComments(
        rootComments: List<Comment>,
        repliesByParentId: Map<String, List<Comment>>
    ): List<CommentListItem> {
        val result = mutableListOf<CommentListItem>()

        for (comment in rootComments) {
            result.add(CommentRow(comment))

            val replies = repliesByParentId[comment.id]?.reversed().orEmpty()
            if (replies.size >= REPLY_PREVIEW_COUNT) {
                result.add(CommentListItem.SeeMore(replies.first().id, comment.id, false))
            }
            result.addAll(replies.map(::CommentRow))
        }

        // If we have a full page of root comments, there may be more
        if (rootComments.size >= PAGE_SIZE) {
            result.add(CommentListItem.SeeMore(rootComments.last().id, null, false))
        }

        return result
    }

    /**
     * Loads one page of roots after lastCommentId (null for the first page), then fetches up to
     * three replies for every root concurrently; awaitAll throws if any reply fetch fails, so the
     * whole page fails together.
     */
    internal suspend fun getRootCommentsWithReplies(lastCommentId: String?): List<CommentListItem> {
        val rootComments = feedManager.getComments(currentItem.id, PAGE_SIZE, lastCommentId)
        // fetch concurrently
        val deferred: List<Deferred<Pair<String, List<Comment>>>> =
            rootComments.map { comment ->
                viewModelScope.async {
                    comment.id to feedManager.getRepliesForComment(currentItem.id, comment.id, REPLY_PREVIEW_COUNT, null)
                }
            }

        val replies: Map<String, List<Comment>> = deferred.awaitAll().toMap()

        return flattenComments(rootComments, replies)
    }

    /**
     * Returns the new state with like and dislike count deltas. For example, a DISLIKED comment
     * with 3 likes and 2 dislikes becomes LIKED with 4 likes and 1 dislike.
     */
    internal fun CommentLikedState.getLikeChange() = when (this) {
        CommentLikedState.NONE -> Triple(CommentLikedState.LIKED, 1, 0)
        CommentLikedState.LIKED -> Triple(CommentLikedState.NONE, -1, 0)
        CommentLikedState.DISLIKED -> Triple(CommentLikedState.LIKED, 1, -1)
    }

    /**
     * Mirror of getLikeChange for the dislike button; tapping dislike on an already disliked
     * comment clears it and removes one dislike.
     */
    internal fun CommentLikedState.getDislikeChange() = when (this) {
        CommentLikedState.NONE -> Triple(CommentLikedState.DISLIKED, 0, 1)
        CommentLikedState.LIKED -> Triple(CommentLikedState.DISLIKED, -1, 1)
        CommentLikedState.DISLIKED -> Triple(CommentLikedState.NONE, 0, -1)
    }

    /**
     * Runs only while the loading state is Refreshing, so a completed load is not repeated on
     * later network changes. After a login or sign-up refresh that found comments, the state goes
     * straight to Idle.
     */
    internal suspend fun fetchComments(
        isOnline: Boolean,
    ) {
        if (isOnline && loadingState.value is LoadState.Refreshing) {
            try {
                val allComments = getRootCommentsWithReplies(null)
                mutableComments.value = allComments

                val currentState = loadingState.value as? LoadState.Refreshing
                val shouldUpdateState = currentState?.isAfterLoginOrSignUp == true && allComments.isNotEmpty()
                if (shouldUpdateState) {
                    mutableLoadingState.value = LoadState.Idle
                    return
                }

                mutableLoadingState.value = if (allComments.isEmpty()) {
                    LoadState.Error
                } else {
                    LoadState.Empty
                }
            } catch (e: Exception) {
                // if coroutine was cancelled do nothing
                if (e is CancellationException) {
                    return
                }
                mutableComments.value = emptyList()
                mutableLoadingState.value = LoadState.Error
            }
        }
    }

    /**
     * The state guards keep repeated taps from posting duplicate show or hide events.
     */
    fun onShowComments() {
        if (state == State.IDLE) {
            state = State.SHOWING_COMMENTS
            mutableEvents.postEvent(showCommentsEvent)
        }
    }

    fun onHideComments() {
        if (state == State.SHOWING_COMMENTS) {
            state = State.IDLE
            mutableEvents.postEvent(hideCommentsEvent)
        }
    }

    /**
     * Guests are sent to login and the panel state resets to IDLE. Typed text is kept only when
     * replying to the same comment again; switching targets clears it. Posting and CoolingDown
     * states ignore the tap.
     */
    fun onReplyClicked(item: CommentRow) {
        if (!app.sdk.userManager.isSignedInAsRegisteredUser()) {
            state = State.IDLE
            mutableEvents.postEvent(loginRequiredEvent)
            return
        }

        val currentText = when (val currentState = mutableCommentText.value) {
            is WriteCommentEditText.State.Inactive -> currentState.text
            is WriteCommentEditText.State.Active -> currentState.text
            else -> return
        }

        val isSameComment = replyToCommentId == item.value.id
        replyToCommentId = item.value.id
        mutableCommentText.value = WriteCommentEditText.State.Active(if (isSameComment) currentText else null)
    }

    /**
     * isLiking blocks overlapping toggles. The item is flipped locally first, then replaced by the
     * server result, or restored to oldItem with a connection error notice when the call returns
     * null.
     */
    fun onLikeButtonClicked() {
        if (!app.sdk.userManager.isSignedInAsRegisteredUser()) {
            mutableEvents.postEvent(loginRequiredEvent)
            return
        }
        if (isLiking) {
            return
        }
        isLiking = true

        viewModelScope.launch {
            val oldItem = currentItem
            val newItem = currentItem.withToggledLike()
            updateCurrentItem(newItem)

            // Requests the opposite of the pre-toggle like status, taken from oldItem rather than
            // the optimistically flipped copy.
            val updatedItem = feedManager.updateItemLikeStatus(oldItem, !oldItem.isLiked)
            if (updatedItem != null) {
                updateCurrentItem(updatedItem)
            } else {
                updateCurrentItem(oldItem)
                app.inAppNotificationManager.enqueue(
                    ConnectionErrorNotification(
                        getApplication(),
                        app.isOnline
                    )
                )
            }
            isLiking = false
        }
    }

    /**
     * The SeeMore row is swapped for a loading copy, and that copy is later replaced by the new
     * rows or by the original row on failure. A null parent pages root comments with their reply
     * previews; otherwise up to 10 more replies of that parent are loaded.
     */
    fun onSeeMoreCommentsButtonClicked(seeMore: CommentListItem.SeeMore) {
        if (loadingMoreIds.contains(seeMore.parentCommentId)) {
            return
        }

        if (!app.isOnline) {
            app.inAppNotificationManager.enqueue(
                ConnectionErrorNotification(
                    getApplication(),
                    app.isOnline
                )
            )
            return
        }

        loadingMoreIds.add(seeMore.parentCommentId)
        val inProgressItem = seeMore.copy(isLoading = true)
        mutableComments.value = mutableComments.value!!.replaceItem(seeMore, listOf(inProgressItem))
        viewModelScope.launch {
            try {
                val parentCommentId = seeMore.parentCommentId
                val newItems: List<CommentListItem> = if (parentCommentId == null) {
                    getRootCommentsWithReplies(seeMore.lastCommentId)
                } else {
                    feedManager.getRepliesForComment(currentItem.id, parentCommentId, PAGE_SIZE, seeMore.lastCommentId)
                        .map(::CommentRow)
                }
                mutableComments.value = mutableComments.value!!.replaceItem(inProgressItem, newItems)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                app.inAppNotificationManager.enqueue(
                    ConnectionErrorNotification(
                        getApplication(),
                        app.isOnline
                    )
                )
                mutableComments.value = mutableComments.value!!.replaceItem(inProgressItem, listOf(seeMore))
            } finally {
                // Runs on success, failure and cancellation, so the parent can be paged again.
                loadingMoreIds.remove(seeMore.parentCommentId)
            }
        }
    }

    /**
     * Only Active or Inactive input with non-blank text is sent; Posting and CoolingDown yield
     * null and return, which also stops double sends. The trimmed text is sent, but the untrimmed
     * text is restored on failure.
     */
    fun onWriteCommentEditTextSendButtonClicked() {
        if (!app.sdk.userManager.isSignedInAsRegisteredUser()) {
            state = State.IDLE
            mutableEvents.postEvent(loginRequiredEvent)
            return
        }
        val commentText = when (val v = mutableCommentText.value) {
            is WriteCommentEditText.State.Active -> v.text
            is WriteCommentEditText.State.Inactive -> v.text
            else -> null
        } ?: return

        val commentString = commentText.toString().trim()
        if (commentString.isEmpty()) {
            return
        }

        mutableCommentText.value = WriteCommentEditText.State.Posting

        viewModelScope.launch {
            try {
                val newComment = feedManager.createComment(currentItem.id, commentString, replyToCommentId)
                val newCommentRow = CommentListItem.Comment(newComment)

                replyToCommentId = null
                lastSentComment = newCommentRow

                val parentId = newCommentRow.value.parentId
                val updatedComments = mutableComments.value!!.toMutableList()
                // Root comments go to the top. A reply goes after the last row that is either its
                // parent or a sibling reply; if neither is in the list, the reply is not shown
                // locally.
                if (parentId.isNullOrEmpty()) {
                    updatedComments.add(0, newCommentRow)
                } else {
                    // Find insertion point for replies: after existing replies
                    val insertIndex = updatedComments.indexOfLast { item ->
                        item is CommentListItem.Comment &&
                                (item.value.parentId == parentId || item.value.id == parentId)
                    }
                    if (insertIndex != -1) {
                        updatedComments.add(insertIndex + 1, newCommentRow)
                    }
                }
                mutableComments.value = updatedComments

                // Ticks every 500 ms. For example, 1200 ms after sending the progress is 0.24 and
                // the label is ceil(0.76 × 5) = 4. Once progress passes 1, takeWhile ends the flow
                // and onCompletion re-enables an empty input.
                val start = SystemClock.uptimeMillis()
                interval(500L)
                    .map {
                        // progress of the cooldown after sending, from 0 to 1
                        (SystemClock.uptimeMillis() - start) / 5000f
                    }
                    .distinctUntilChanged()
                    .takeWhile { it <= 1f }
                    .onCompletion {
                        mutableCommentText.value = WriteCommentEditText.State.Inactive(null)
                    }
                    .collectLatest {
                        mutableCommentText.value = WriteCommentEditText.State.CoolingDown(ceil((1 - it) * 5).toInt().toString())
                    }

            } catch (e: Exception) {
                if (e is CancellationException) {
                    return@launch
                }
                mutableCommentText.value = WriteCommentEditText.State.Inactive(commentText)
                app.inAppNotificationManager.enqueue(
                    ConnectionErrorNotification(app, app.isOnline)
                )
            }
        }
    }

    /**
     * Equal states are skipped to avoid redundant emissions. Clearing the input to an empty
     * inactive state also drops the reply target.
     */
    fun onCommentTextChanged(state: WriteCommentEditText.State) {
        if (mutableCommentText.value == state) {
            return
        }
        mutableCommentText.value = state
        if (state is WriteCommentEditText.State.Inactive) {
            val text = state.text
            if (text.isNullOrEmpty()) {
                replyToCommentId = null
            }
        }
    }

    /**
     * Posts the old and new item as a pair before swapping, so observers can compare both.
     */
    fun updateCurrentItem(newItem: FeedItem) {
        mutableItemChange.postEvent(currentItem to newItem)
        currentItem = newItem
    }

    fun emitEvent(event: NavDirections) {
        mutableEvents.postEvent(event)
    }

    /**
     * While refreshing, only the flag changes. An Idle state that stops refreshing becomes Empty,
     * and any other state is left as it is.
     */
    fun updateLoadingState(refreshing: Boolean) {
        val currentLoadingState = loadingState.value
        if (currentLoadingState is LoadState.Refreshing) {
            mutableLoadingState.value = LoadState.Refreshing(refreshing)
        } else if (currentLoadingState is LoadState.Idle && !refreshing) {
            mutableLoadingState.value = LoadState.Empty
        }
    }

    /**
     * Applies the like or dislike counts to the row immediately. If the server call throws or
     * returns null, the updated row is swapped back for the original and a connection error notice
     * is shown.
     */
    fun commentInteractionListener(comment: CommentListItem.Comment, interaction: CommentInteraction) {
        if (!app.sdk.userManager.isSignedInAsRegisteredUser()) {
            state = State.IDLE
            mutableEvents.postEvent(loginRequiredEvent)
            return
        }
        val commentId = comment.value.id
        if (interactingCommentIds.contains(commentId)) {
            return
        }
        interactingCommentIds.add(commentId)
        viewModelScope.launch {
            val (newState, likeDiff, dislikeDiff) = if (interaction == CommentInteraction.LIKE) {
                comment.value.likedState.getLikeChange()
            } else {
                comment.value.likedState.getDislikeChange()
            }
            val updatedRow = CommentListItem.Comment(
                comment.value.copy(
                    likedState = newState,
                    likes = comment.value.likes + likeDiff,
                    dislikes = comment.value.dislikes + dislikeDiff
                )
            )
            mutableComments.value = mutableComments.value!!.replaceItem(comment, listOf(updatedRow))
            try {
                // A null result is turned into an exception so it takes the same rollback path as
                // a network failure.
                feedManager.updateCommentInteractionStatus(commentId, currentItem.id.toString(), interaction)
                    ?: throw IllegalStateException("comment interaction failed")
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                mutableComments.value = mutableComments.value!!.replaceItem(updatedRow, listOf(comment))
                app.inAppNotificationManager.enqueue(
                    ConnectionErrorNotification(
                        getApplication(),
                        app.isOnline
                    )
                )
            } finally {
                interactingCommentIds.remove(commentId)
            }
        }
    }

}
