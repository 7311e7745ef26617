/*
 * Drives a WebView screen for one web content item: it reads the item's URL from remote config,
 * authorizes the user, and sets theme and refresh-token cookies before publishing the URL. An init
 * coroutine first emits the premium prompt text, then combines the SDK network status with the
 * flow fed by onStart and runs evaluateState for each pair. evaluateState writes to the shared
 * progress and text flows, and the derived LiveData turn these into a status text and a progress
 * indicator. WebView page callbacks toggle the progress flow. The cookie fields and the current
 * URL are compared on each update so unchanged values are not rewritten.
 */
package com.torsaren.application.webcontent

import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torsaren.application.R
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.network.NetworkStatus
import com.torsaren.sdk.util.Obfuscator
import extensions.app as component
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.webcontent.WebContentFragmentArgs
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebContentViewModel(
    application: Application,
    private val args: WebContentFragmentArgs
) : AndroidViewModel(application) {

    /**
     * Last cookie strings passed to updateCookiesAndUrl, kept so later calls can skip cookies that
     * have not changed.
     */
    private var themeCookie = ""
    private var refreshTokenCookie = ""
    private val mutableUrl = MutableLiveData<String>()
    val url: LiveData<String> = mutableUrl
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and new collectors receive the latest
     * value at once.
     */
    private val textFlow = MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val statusText = textFlow.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    private val progressFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The indicator shows only when progress is requested and no status text is set, so the
     * premium prompt hides it even while progress is true.
     */
    val progressIndicatorVisible = combine(
        progressFlow,
        textFlow
    ) { showProgress, statusText ->
        statusText == null && showProgress
    }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    /**
     * Emits true when the network status is below ONLINE_CONNECTING_TO_SERVERS.
     */
    val networkConnected = component.sdk.networkManager.status.map { status ->
        status.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS).not()
    }.asLiveData(viewModelScope.coroutineContext)
    private val onlineFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        viewModelScope.launch {
            updateComingSoonOrPremiumText()
            // combine emits nothing until onlineFlow has a value, so evaluation starts only after
            // the first onStart call.
            combine(
                component.sdk.networkManager.status,
                onlineFlow
            ) { statusFlow, darkMode -> statusFlow.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS) to darkMode }.collect { statusDarkMode ->
                evaluateState(statusDarkMode.first, statusDarkMode.second)
            }
        }
    }

    private suspend fun evaluateState(isOnline: Boolean, darkMode: Boolean) {
        if (!isOnline) {
            progressFlow.emit(false)
            textFlow.emit(null)
            // The stored cookies are passed back unchanged, so they are rewritten only when the
            // URL actually switches to blank.
            updateCookiesAndUrl(themeCookie, refreshTokenCookie, BLANK_URL)
            return
        }
        progressFlow.emit(true)

        val theme = if (darkMode) "theme=dark" else "theme=light"

        // Force a user info update only for premium content.
        val authorized: Boolean
        val refreshToken: String
        val userManager = component.sdk.userManager
        val userData = try {
            // Premium content forces a fresh user info check; other content accepts a token
            // assumed valid.
            val strategy = if (args.webContent.premium) TokenVerificationStrategy.FORCE_UPDATE_USER_INFO else TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID
            userManager.authorize(strategy)
        } catch (e: Exception) {
            // Cancellation ends evaluation without touching any state; any other failure is
            // treated as no user data, so authorized is false and the refresh token is empty.
            if (e is CancellationException) return
            null
        }
        if (userData == null) {
            authorized = false
            refreshToken = ""
        } else {
            authorized = userData.user.fullUser.premium
            refreshToken = Obfuscator.decrypt(userData.user.refreshToken)
        }
        val refreshTokenCookie = "refreshToken=$refreshToken"

        val url = getWebContentUrl(args.webContent)
        when {
            // Free content always loads; premium content loads only when the user is premium,
            // otherwise the prompt is shown over a blank page.
            authorized || !args.webContent.premium -> {
                // Hide the progress bar if this url is already shown.
                if (mutableUrl.value == url) {
                    progressFlow.emit(false)
                }
                textFlow.emit(null)
                updateCookiesAndUrl(theme, refreshTokenCookie, url)
            }
            else -> {
                progressFlow.emit(false)
                textFlow.emit(component.getString(R.string.become_premium))
                updateCookiesAndUrl(theme, refreshTokenCookie, BLANK_URL)
            }
        }
    }

    private suspend fun getWebContentUrl(webContent: WebContent) = with(component.remoteConfigManager) {
        // Only the first config value is used; later config changes do not update the URL until
        // the next evaluation.
        persistentConfigFlow.first().run {
            when (webContent) {
                WebContent.LEADERBOARDS -> leaderboardsUrl
                WebContent.LEARN -> trainUrl
            }
        }
    }

    /**
     * Suspends until CookieManager reports completion, so the URL is published only after its
     * cookies are stored.
     */
    private suspend fun setCookie2(url: String, cookie: String) =
        suspendCoroutine<Unit> { continuation ->
            CookieManager.getInstance().setCookie(url, cookie) {
                // The result of setting the cookie is ignored.
                continuation.resume(Unit)
            }
        }

    private suspend fun updateComingSoonOrPremiumText() {
        val isPremium = component.sdk.userManager.stateFlow.first().user.premium
        // Emits the prompt when the content is premium and the user is not; otherwise the text is
        // cleared.
        if (!isPremium && args.webContent.premium) {
            textFlow.emit(component.getString(R.string.become_premium))
        } else {
            textFlow.emit(null)
        }
    }

    private suspend fun updateCookiesAndUrl(newThemeCookie: String, newRefreshTokenCookie: String, newUrl: String) {
        // A new URL rewrites both cookies even when their values are unchanged, because cookies
        // are stored per URL.
        if (mutableUrl.value != newUrl || themeCookie != newThemeCookie) {
            setCookie2(newUrl, newThemeCookie)
        }
        if (mutableUrl.value != newUrl || refreshTokenCookie != newRefreshTokenCookie) {
            setCookie2(newUrl, newRefreshTokenCookie)
        }
        themeCookie = newThemeCookie
        refreshTokenCookie = newRefreshTokenCookie
        // Skips redundant LiveData updates so observers do not reload the same page.
        if (mutableUrl.value != newUrl) {
            mutableUrl.value = newUrl
        }
    }

    fun onPageFinished() {
        viewModelScope.launch {
            progressFlow.emit(false)
        }
    }

    fun onPageStarted() {
        viewModelScope.launch {
            progressFlow.emit(true)
        }
    }

    fun onStart(isDarkModeActive: Boolean) {
        viewModelScope.launch {
            // The dark mode flag feeds the second value of the combine in init, which re-evaluates
            // with the matching theme cookie.
            onlineFlow.emit(isDarkModeActive)
        }
    }

    private companion object {
        // Url that makes the WebView show blank content.
        private const val BLANK_URL = "about:blank"
    }

}
