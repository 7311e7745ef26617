/*
 * Builds the app-wide services lazily and wires them together when the process starts.
 * MainActivity lifecycle callbacks keep a count of started MainActivity instances, and this count
 * is turned into a visibility stream. That stream goes to the SDK's keep-alive input, to
 * AppStateTracker and to the challenges client. onCreate sets up crash reporting, the Rx error
 * handler, analytics, notifications, the messaging token, the theme and WebView debugging, then
 * starts a coroutine that follows the current user.
 */
package com.torsaren.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.torsaren.application.ads.AdManager
import com.torsaren.application.configuration.RemoteConfigManager
import com.torsaren.application.play.challenges.common.ChallengesManagerClient
import com.torsaren.application.preferences.UserPreferences
import com.torsaren.application.stats.StatsService
import com.torsaren.sdk.Chess24Sdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import app.core.AppStateTracker
import app.inapp.InAppNotificationQueue
import app.navigation.CloudMessagingTokenListener
import callbacks.KeepAliveStateCombiner
import app.navigation.RxErrorConsumer
import app.preferences.PreferenceStore
import app.stats.event.AdjustAnalytics
import app.stats.event.AmplitudeAnalytics
import app.stats.event.FirebaseStatsTracker
import app.ui.support.ActivityCallbacksAdapter
import app.ui.support.ExtraStore
import app.ui.support.KeyedItemStore
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import notifications.NotificationHelper

class Chess24App : Application() {

    companion object {
        /**
         * Starting value of the MainActivity counter, so the app begins as not visible.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * On first access, builds the SDK and feeds it a keep-alive stream that joins the foreground
     * state with MainActivity visibility through KeepAliveStateCombiner, plus the SDK
     * configuration from preferences. distinctUntilChanged drops repeated equal combined states.
     */
    val sdk: Chess24Sdk by lazy {
        val sdk = Chess24Sdk(applicationContext)
        sdk.initialize(
            Observable.combineLatest(
                keepAliveManager.foregroundState,
                isMainActivityVisible,
                KeepAliveStateCombiner
            ).distinctUntilChanged(),
            sharedPrefs.sdkConfiguration
        )
        sdk
    }

    val adManager: AdManager by lazy { AdManager(applicationContext, remoteConfigManager) }

    /**
     * Gets the same visibility stream that the SDK combines with this tracker's foregroundState.
     */
    val keepAliveManager: AppStateTracker by lazy {
        AppStateTracker(this, isMainActivityVisible)
    }

    val inAppNotificationManager: InAppNotificationQueue by lazy {
        InAppNotificationQueue(sdk.userProvider)
    }

    val inMemoryCache: ExtraStore by lazy {
        ExtraStore()
    }

    val remoteConfigManager: RemoteConfigManager by lazy {
        RemoteConfigManager(appScope)
    }

    val sharedPrefs: PreferenceStore by lazy {
        // Uses the package name plus the _preferences suffix, the same file name the default
        // shared preferences use.
        PreferenceStore(getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE))
    }

    val viewModelGlobalStorage: KeyedItemStore by lazy {
        KeyedItemStore()
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings. Main.immediate
     * runs work at once when already on the main thread.
     */
    val appScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    // Number of started MainActivity instances; the app counts as visible while it is above zero.
    private val mainActivityCount = BehaviorSubject.createDefault(DEFAULT_ZERO)
    /**
     * Emits only changes. Counts 0, 1, 2, 1, 0 give false, true, false, because the counts 2 and
     * the second 1 map to true again.
     */
    private val isMainActivityVisible: Observable<Boolean> = mainActivityCount
        .map { it > 0 }
        .distinctUntilChanged()

    /**
     * Assigned in onCreate, so reading either property before then throws.
     */
    lateinit var statsService: StatsService
    lateinit var systemNotificationManager: NotificationHelper

    override fun onCreate() {
        super.onCreate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Installed before the SDK and its Rx streams are first touched below.
        RxJavaPlugins.setErrorHandler(RxErrorConsumer.undeliverableErrorHandler)

        // Passing sdk.userManager here is the first access of sdk, which runs its lazy
        // initialization.
        statsService = StatsService(
            listOf(
                AdjustAnalytics(this),
                AmplitudeAnalytics(this),
                FirebaseStatsTracker(this)
            ),
            sdk.userManager,
            appScope
        )

        systemNotificationManager = NotificationHelper(this)

        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener(CloudMessagingTokenListener(this))

        sdk.challengesManager.matchmakingManager = ChallengesManagerClient(
            this,
            inAppNotificationManager,
            systemNotificationManager,
            isMainActivityVisible.asFlow(),
            appScope
        )

        sharedPrefs.readTheme().applyNightMode()

        // WebView debugging follows the webview_debugging preference and is off when the key is
        // absent.
        WebView.setWebContentsDebuggingEnabled(sharedPrefs.prefs.getBoolean("webview_debugging", false))

        // The pair is compared as a whole, so a change to either the uuid or the user type
        // triggers the block. collectLatest cancels a block that is still running when a new pair
        // arrives.
        appScope.launch {
            sdk.userManager.stateFlow
                .map { it.user.uuid to it.user.type }
                .distinctUntilChanged()
                .collectLatest { (uuid, userType) ->
                    val preferences = sharedPrefs.userPreferences
                    // A missing stored preference or a different user id replaces it with fresh
                    // UserPreferences for this uuid, with the counter reset to 0.
                    if (preferences?.userId != uuid) {
                        sharedPrefs.userPreferences = UserPreferences(uuid, 0)
                    }

                    with(FirebaseCrashlytics.getInstance()) {
                        setCustomKey("user_manager_uuid", uuid)
                        setCustomKey("user_manager_user_type", userType.toString())
                    }
                }
        }

        registerActivityLifecycleCallbacks(object : ActivityCallbacksAdapter() {
            override fun onActivityStarted(activity: Activity) {
                if (activity is MainActivity) {
                    // The value is never null because the subject was created with a default.
                    // Pairing increments on start with decrements on stop keeps the count above
                    // zero while any MainActivity is started.
                    mainActivityCount.onNext(mainActivityCount.value!! + 1)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is MainActivity) {
                    mainActivityCount.onNext(mainActivityCount.value!! - 1)
                }
            }
        })
    }
}
