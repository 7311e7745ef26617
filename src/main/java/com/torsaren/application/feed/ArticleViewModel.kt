/*
 * Drives an article screen's web view from the feed item whose id arrives in args. An init
 * coroutine combines network status with the flag passed to onStart and re-evaluates on every
 * change, picking the URL and theme cookie and setting the cookie before it publishes the URL. The
 * web view reports page start and finish back through onPageStarted and onPageFinished. Link taps
 * are resolved into feed navigation or a URI event. Nothing is evaluated until onStart is first
 * called, because combine waits for a value from each flow.
 */
package com.torsaren.application.feed

import android.app.Application
import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.sdk.network.NetworkStatus
import app.ui.support.Event
import app.ui.support.postEvent
import app.feed.FeedItem
import extensions.app as injectAll
import app.feed2.FeedMatchResult
import app.navigation.ArticlePopToSignInAction
import app.navigation.FeedPopToArticleAction
import app.navigation.FeedPopToChooseMoveAction
import app.navigation.FeedPopToTacticsAction
import app.navigation.GraphArticleArgs
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ArticleViewModel(
    application: Application,
    args: GraphArticleArgs
) : FeedContentBaseViewModel(
    application,
    (application as Chess24App).viewModelGlobalStorage.take<FeedItem>(args.feedItemGlobalStorageId) as FeedItem
) {
    private var themeCookie = ""

    private val mutableUrl = MutableLiveData<String>()
    val url = mutableUrl as LiveData<String>
    /**
     * Replays its last value and drops the oldest on overflow, so emit never suspends; true means
     * a page load is expected or running, false means it finished or none will follow.
     */
    private val onlineState = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val mutableUriEvent = MutableLiveData<Event<Uri>>()
    val uriEvent = mutableUriEvent as LiveData<Event<Uri>>

    val online = onlineState.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    /**
     * Uses ONLINE_CONNECTED as its threshold, while the loading decision in init uses
     * ONLINE_CONNECTING_TO_SERVERS.
     */
    val offline = injectAll().sdk.networkManager.status
        .map { !it.isAtLeast(NetworkStatus.ONLINE_CONNECTED) }
        .asLiveData(viewModelScope.coroutineContext)
    private val loadingState2 = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        viewModelScope.launch {
            // collectLatest cancels an evaluation still waiting on a cookie callback once a newer
            // pair arrives, so only the latest state reaches the web view.
            combine(injectAll().sdk.networkManager.status, loadingState2) { status, loading ->
                Pair(
                    status.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS),
                    loading
                )
            }
                .collectLatest { (online, darkMode) -> evaluateState(online, darkMode) }
        }
    }

    private suspend fun evaluateState(online: Boolean, darkMode: Boolean) {
        if (online.not()) {
            onlineState.emit(false)
            // Offline, the web view is pointed at BLANK_PAGE_URL after the loading flag is
            // cleared.
            updateCookiesAndUrl(themeCookie, BLANK_PAGE_URL)
        } else {
            onlineState.emit(true)

            val themeCookie = if (darkMode) DARK_THEME_COOKIE else LIGHT_THEME_COOKIE
            // Throws ClassCastException if the current item is not a News item.
            val url = (currentItem as FeedItem.News).contentUrl
            // The URL is already shown, so no page load will follow
            if (this.url.value == url) {
                onlineState.emit(false)
            }
            updateCookiesAndUrl(themeCookie, url)
        }
    }

    override val loginRequiredEvent get() =
        ArticlePopToSignInAction(PostSignInAction.BACK_TO_PREVIOUS_FLOW)

    override val showCommentsEvent get() =
        ActionOnlyNavDirections(R.id.action_article_fragment_to_comments_fragment)

    override val hideCommentsEvent get() =
        ActionOnlyNavDirections(R.id.graph_article_pop_to_root)

    /**
     * The caller supplies the resolver; NoMatch links go out as a one-shot URI event for the UI to
     * open, and Unknown pops back to the feed graph's root.
     */
    fun handleUri(getLinkResultFromUri: suspend (Uri) -> FeedMatchResult, url: Uri) {
        viewModelScope.launch {
            when (val details = getLinkResultFromUri(url)) {
                is FeedMatchResult.FeedItemMatch -> navigateToState(details.feedItem)
                FeedMatchResult.NoMatch -> mutableUriEvent.postEvent(url)
                FeedMatchResult.Unknown ->
                    emitEvent(ActionOnlyNavDirections(R.id.action_feed_graph_pop_until_root))
            }
        }
    }

    fun signIn() = emitEvent(loginRequiredEvent)

    /**
     * Each branch stores the item in global storage and passes the returned id to the action, as
     * this view model received its own item.
     */
    private fun navigateToState(feedItem: FeedItem) = emitEvent(
        when (feedItem) {
            is FeedItem.ChooseTheMove ->
                FeedPopToChooseMoveAction(injectAll().viewModelGlobalStorage.store(feedItem))

            is FeedItem.News ->
                FeedPopToArticleAction(injectAll().viewModelGlobalStorage.store(feedItem))

            is FeedItem.PuzzleTactics ->
                FeedPopToTacticsAction(injectAll().viewModelGlobalStorage.store(feedItem))
        }
    )

    fun onPageFinished() {
        viewModelScope.launch { onlineState.emit(false) }
    }

    fun onPageStarted() {
        viewModelScope.launch { onlineState.emit(true) }
    }

    /**
     * Feeds the flow that init combines with network status.
     */
    fun onStart(darkMode: Boolean) {
        viewModelScope.launch { loadingState2.emit(darkMode) }
    }

    /**
     * Suspends until CookieManager's callback fires, so a URL published afterwards loads with the
     * cookie; the callback's success value is ignored.
     */
    private suspend fun setCookies(url: String, cookie: String) {
        suspendCoroutine<Unit> { continuation ->
            CookieManager.getInstance().setCookie(url, cookie) { continuation.resume(Unit) }
        }
    }

    /**
     * A changed URL or theme rewrites the cookie, but only a changed URL is published, so
     * repeating the current URL triggers no reload.
     */
    private suspend fun updateCookiesAndUrl(newThemeCookie: String, newUrl: String) {
        if (url.value != newUrl || themeCookie != newThemeCookie) {
            setCookies(newUrl, newThemeCookie)
        }

        if (url.value != newUrl) {
            mutableUrl.value = newUrl
        }
    }

    private companion object {
        private const val DARK_THEME_COOKIE = "theme=dark"
        private const val LIGHT_THEME_COOKIE = "theme=light"

        const val BLANK_PAGE_URL = "about:blank"
    }
}
