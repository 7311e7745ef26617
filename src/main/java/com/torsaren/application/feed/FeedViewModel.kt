/*
 * Runs a paged feed screen: a Pager builds FeedPagingSource instances over one shared
 * FeedPagingDataProvider, and the screen gets one-shot navigation events and a loading flag. Local
 * edits such as like toggles are written into the provider's item list, then the current paging
 * source is invalidated so pages reload from that list. The DeepLinkState held in state decides
 * when that can happen: in the Inactive states the invalidation is only recorded as
 * pendingInvalidate, and onStateCleared carries it out later. When FeedArgs name an item, it is
 * fetched once at creation and opened like a tapped item. The screen must call onStateResumed,
 * onStateDismissed and onStateCleared as its lifecycle changes to keep state in step.
 */
package com.torsaren.application.feed

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.torsaren.application.profile.sign_in.PostSignInAction
import feedmodel.isOnline
import feedmodel.withToggledLike
import extensions.app as features
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.feed.FeedItem
import app.feed2.DeepLinkState
import app.feed2.FeedMatchResult
import app.feed2.ItemReplacer
import kotlinx.coroutines.launch
import app.navigation.FeedArgs
import app.navigation.FeedToArticleAction
import app.navigation.FeedToChooseMoveAction
import app.navigation.FeedToSignInAction
import app.navigation.FeedToTacticsAction
import app.inapp.ConnectionErrorNotification
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2 as StatsPayload

class FeedViewModel(
    application: Application,
    args: FeedArgs,
) : AndroidViewModel(application) {

    private val feedManager = features().sdk.feedManager

    private val pagingDataProvider = FeedPagingDataProvider(feedManager)

    /**
     * The newest source made by the pager factory, kept so it can be invalidated; it stays null
     * until the pager first asks for a source.
     */
    private var pagingSource: FeedPagingSource? = null

    /**
     * Tracks the handling of a deep link and whether the paging source still has to be
     * invalidated once it may be.
     */
    private var state: DeepLinkState = DeepLinkState.IdleInactive(false)

    /**
     * Each invalidation makes the Pager call the factory again, which replaces pagingSource with a
     * new source over the same provider, so edited items appear after reload; pages hold 10 items.
     */
    val feedItems = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            pagingSource = FeedPagingSource(pagingDataProvider)
            pagingSource!!
        },
    ).flow
        .asLiveData()
        .cachedIn(viewModelScope)

    /**
     * Navigation directions are wrapped in Event and posted through postEvent.
     */
    private val eventsMutable = SingleObserverLiveData<Event<NavDirections>>()
    val events: LiveData<Event<NavDirections>> get() = eventsMutable

    private val loadingMutable = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = loadingMutable

    // ids of the items whose like status is currently being updated
    private val pendingLikeIds = hashSetOf<Int>()

    init {
        // A deep link is followed only when both slug and type are present; the screen shows
        // loading until onStateDismissed or the failure branch clears it.
        if (args.launchDirectlyToFeedElementSlug != null &&
            args.launchDirectlyToFeedElementType != null) {
            state = DeepLinkState.ProcessingDeepLinkInactive(false)
            loadingMutable.value = true
            viewModelScope.launch {
                val item = feedManager.getFeedItem(
                    args.launchDirectlyToFeedElementType,
                    args.launchDirectlyToFeedElementSlug
                )
                // On failure the state leaves the processing path. ProcessingDeepLinkInactive
                // becomes IdleInactive and keeps its pendingInvalidate, so an edit made during the
                // fetch is still applied by onStateCleared. Initial, reached when onStateCleared
                // ran during the fetch, becomes Cleared.
                if (item == null) {
                    // couldn't get the element: leave the deep link state and show the error
                    val currentState = state
                    if (currentState is DeepLinkState.ProcessingDeepLinkInactive) {
                        state = DeepLinkState.IdleInactive(currentState.pendingInvalidate)
                    } else if (currentState is DeepLinkState.Initial) {
                        state = DeepLinkState.Cleared
                    }
                    loadingMutable.value = false
                    features().inAppNotificationManager.enqueue(
                        ConnectionErrorNotification(
                            getApplication(),
                            features().isOnline
                        )
                    )
                } else {
                    // The state moves to its showing form before the navigation event is posted.
                    moveStateForward()
                    handleItemUpdate(item)
                }
            }
        }
    }

    /**
     * Success counterpart of the failure branch in init: ProcessingDeepLinkInactive(p) becomes
     * ShowingDeepLinkInactive(p) and Initial becomes Finished; any other state is left as it is.
     */
    private fun moveStateForward() {
        val currentState = state
        if (currentState is DeepLinkState.ProcessingDeepLinkInactive) {
            state = DeepLinkState.ShowingDeepLinkInactive(currentState.pendingInvalidate)
        } else if (currentState is DeepLinkState.Initial) {
            state = DeepLinkState.Finished
        }
    }

    /**
     * Puts the item in the global storage and passes whatever store returns to the navigation
     * action for that item's kind.
     */
    private fun handleItemUpdate(item: FeedItem) {
        when (item) {
            is FeedItem.News -> eventsMutable.postEvent(
                FeedToArticleAction(features().viewModelGlobalStorage.store(item))
            )
            is FeedItem.ChooseTheMove -> eventsMutable.postEvent(
                FeedToChooseMoveAction(features().viewModelGlobalStorage.store(item))
            )
            is FeedItem.PuzzleTactics -> eventsMutable.postEvent(
                FeedToTacticsAction(features().viewModelGlobalStorage.store(item))
            )
        }
    }

    fun logScreenView() {
        features().statsService.track(StatsEvent.FeedScrolledBelowFolded)
    }

    /**
     * Swaps oldItem for newItem in the provider's list, then reloads pages now or later depending
     * on state.
     */
    fun replaceItem(oldItem: FeedItem, newItem: FeedItem) {
        pagingDataProvider.items.replaceAll(ItemReplacer(oldItem, newItem))
        val currentState = state
        // Inactive states keep their kind with the flag set: IdleInactive(false) becomes
        // IdleInactive(true), and the reload waits for onStateCleared, which invalidates and moves
        // to Cleared. Initial, Finished and Cleared invalidate at once.
        when {
            (currentState is DeepLinkState.ProcessingDeepLinkInactive) -> {
                // remember that we modified the item to invalidate the paging source
                state = DeepLinkState.ProcessingDeepLinkInactive(true)
            }
            (currentState is DeepLinkState.IdleInactive) -> {
                state = DeepLinkState.IdleInactive(true)
            }
            (currentState is DeepLinkState.ShowingDeepLinkInactive) -> {
                state = DeepLinkState.ShowingDeepLinkInactive(true)
            }
            (currentState is DeepLinkState.Initial) || (currentState === DeepLinkState.Finished)
                || (currentState === DeepLinkState.Cleared) -> {
                pagingSource?.invalidate()
            }
        }
    }

    /**
     * A link with a host must have a host ending in the site's domain; a link with no host skips
     * that check. Only the path segments decide the rest. For example ["wall"] gives Unknown,
     * ["wall", "news", "x"] goes to the provider, and ["wall", "other", "x"] or any other segment
     * count gives NoMatch.
     */
    suspend fun resolveDeepLink(uri: Uri): FeedMatchResult {
        return if (uri.host != null && !uri.host!!.endsWith("feedsite.example")) {
            // this is a web link, but not for our site
            FeedMatchResult.NoMatch
        } else {
            val paths = uri.pathSegments
            return if (paths.size == 1) {
                if (paths[0] == "wall") FeedMatchResult.Unknown else FeedMatchResult.NoMatch
            } else if (paths.size == 3) {
                if (paths[0] == "wall" && (paths[1] == "news" || paths[1] == "puzzles")) {
                    pagingDataProvider.getFeedLinkResultForFeedItem(uri)
                } else {
                    FeedMatchResult.NoMatch
                }
            } else {
                return FeedMatchResult.NoMatch
            }
        }
    }

    /**
     * Records the item's slug and a label for its kind, then navigates exactly as a deep-linked
     * item would.
     */
    fun onItemOpened(item: FeedItem) {
        features().statsService.track(
            StatsEvent.FeedElementSelected(
                StatsPayload.Feed(
                    item.slug,
                    when (item) {
                        is FeedItem.ChooseTheMove -> "PuzzleChooseTheMove"
                        is FeedItem.PuzzleTactics -> "PuzzleTactics"
                        is FeedItem.News -> "News"
                    }
                )
            )
        )
        handleItemUpdate(item)
    }

    /**
     * Only registered users can like; anyone else is sent to sign-in and returns to the current
     * flow afterwards. A click on an item whose update is still running is ignored.
     */
    fun onLikeClicked(item: FeedItem) {
        if (features().sdk.userManager.isSignedInAsRegisteredUser()) {
            if (pendingLikeIds.contains(item.id)) {
                return
            } else {
                pendingLikeIds.add(item.id)
                viewModelScope.launch {
                    // show the new like state right away
                    val newItem = item.withToggledLike()
                    // Shows the toggled state at once, before the server answers.
                    replaceItem(item, newItem)
                    // The server is asked for the opposite of the original isLiked value. Its
                    // result replaces the optimistic copy; a null result puts the original item
                    // back and shows a connection error.
                    val updatedItem =
                        feedManager.updateItemLikeStatus(item, !item.isLiked)
                    if (updatedItem != null) {
                        replaceItem(newItem, updatedItem)
                    } else {
                        // restore the original element
                        replaceItem(newItem, item)
                        features().inAppNotificationManager.enqueue(
                            ConnectionErrorNotification(
                                getApplication(),
                                features().isOnline
                            )
                        )
                    }
                    // Runs after either outcome, so the item can be liked again.
                    pendingLikeIds.remove(item.id)
                }
            }
        } else {
            eventsMutable.postEvent(
                FeedToSignInAction(PostSignInAction.BACK_TO_PREVIOUS_FLOW)
            )
        }
    }

    /**
     * Ends a deep link that is on screen: Finished becomes Cleared, and ShowingDeepLinkInactive(p)
     * becomes IdleInactive(p) so a pending reload is not lost. Both paths turn loading off, and
     * other states are ignored.
     */
    fun onStateDismissed() {
        val currentState = state
        when {
            currentState === DeepLinkState.Finished -> {
                loadingMutable.value = false
                state = DeepLinkState.Cleared
            }
            currentState is DeepLinkState.ShowingDeepLinkInactive -> {
                loadingMutable.value = false
                state = DeepLinkState.IdleInactive(currentState.pendingInvalidate)
            }
        }
    }

    /**
     * Moves each state with no flag to its Inactive counterpart with the flag unset, because in
     * those states edits were already applied at once: Initial becomes
     * ProcessingDeepLinkInactive(false), Finished becomes ShowingDeepLinkInactive(false) and
     * Cleared becomes IdleInactive(false).
     */
    fun onStateResumed() {
        val currentState = state
        when {
            currentState === DeepLinkState.Initial -> {
                state = DeepLinkState.ProcessingDeepLinkInactive(false)
            }
            currentState === DeepLinkState.Finished -> {
                state = DeepLinkState.ShowingDeepLinkInactive(false)
            }
            currentState === DeepLinkState.Cleared -> {
                state = DeepLinkState.IdleInactive(false)
            }
        }
    }

    /**
     * Applies a pending invalidation, if any, and moves to the matching active state.
     */
    fun onStateCleared() {
        val currentState = state
        // This is the reverse of onStateResumed: IdleInactive becomes Cleared,
        // ShowingDeepLinkInactive becomes Finished and ProcessingDeepLinkInactive becomes Initial.
        when {
            (currentState is DeepLinkState.IdleInactive) -> {
                if (currentState.pendingInvalidate) {
                    pagingSource?.invalidate()
                }
                state = DeepLinkState.Cleared
            }
            (currentState is DeepLinkState.ShowingDeepLinkInactive) -> {
                if (currentState.pendingInvalidate) {
                    pagingSource?.invalidate()
                }
                state = DeepLinkState.Finished
            }
            (currentState is DeepLinkState.ProcessingDeepLinkInactive) -> {
                if (currentState.pendingInvalidate) {
                    pagingSource?.invalidate()
                }
                state = DeepLinkState.Initial
            }
        }
    }

}
