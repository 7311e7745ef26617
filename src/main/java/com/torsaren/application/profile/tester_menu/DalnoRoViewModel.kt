/*
 * Backs the tester menu screen. Each switch and picker is a MutableLiveData seeded from the shared
 * preferences at construction. Every setter writes the preference first and then the live value,
 * so the screen and the stored value change together. The user id follows the SDK's user state,
 * the FCM token arrives once from FirebaseMessaging, and the copy methods put a labelled
 * plain-text clip on the system clipboard.
 */
package com.torsaren.application.profile.tester_menu

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.google.firebase.messaging.FirebaseMessaging
import com.torsaren.sdk.model.SdkConfiguration
import extensions.app
import kotlinx.coroutines.flow.map

/**
 * The tester menu: the backend environment and PiP override (read at the next start), test
 * switches kept in the preferences, and the ids a tester copies with a long press.
 */
class DalnoRoViewModel(application: Application) : AndroidViewModel(application) {
    private val store = app.sharedPrefs
    /**
     * Reads the stored value once, defaulting to false when the key was never written. Later
     * changes arrive only through set.
     */
    private fun flag(key: String) = MutableLiveData(store.prefs.getBoolean(key, false))
    /**
     * apply writes asynchronously. Assigning value means set must run on the main thread.
     */
    private fun set(live: MutableLiveData<Boolean>, key: String, value: Boolean) {
        store.prefs.edit().putBoolean(key, value).apply()
        live.value = value
    }

    /**
     * Each key here must match the one its setter below passes; otherwise the switch would show
     * one preference and write another.
     */
    private val forceOnlineBot = flag("force_online_bot")
    private val webViewDebugging = flag("webview_debugging")
    private val showPuzzlesSolution = flag("show_puzzles_solution")
    private val openingsTrainerQuickTesting = flag("openings_trainer_quick_testing")
    private val sdkConfiguration = MutableLiveData(store.sdkConfiguration)
    private val pipModeOverride = MutableLiveData(store.pipModeOverride)
    /**
     * Follows the user manager's state while observed. getReadyToShowLive maps each value to true,
     * so it stays empty until a user is known.
     */
    private val userId = app.sdk.userManager.stateFlow.map { it.user.uuid }.asLiveData()
    private val fcmToken = MutableLiveData<String>()
    /** No installation service runs here, so no installation id is shown. */
    private val firebaseInstallationId = MutableLiveData<String>()

    init {
        // Requested once per view model. With no failure listener, the token stays empty if the
        // request fails.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { fcmToken.value = it }
    }

    fun getForceOnlineBot(): LiveData<Boolean> = forceOnlineBot
    fun getWebViewDebugging(): LiveData<Boolean> = webViewDebugging
    fun getShowPuzzlesSolution(): LiveData<Boolean> = showPuzzlesSolution
    fun getOpeningsTrainerQuickTesting(): LiveData<Boolean> = openingsTrainerQuickTesting
    fun getSdkConfiguration(): LiveData<SdkConfiguration> = sdkConfiguration
    fun getPipModeOverride(): LiveData<PipModeOverride> = pipModeOverride
    fun getUserId(): LiveData<String> = userId
    fun getFcmToken(): LiveData<String> = fcmToken
    fun getFirebaseInstallationId(): LiveData<String> = firebaseInstallationId
    /** The controls are enabled once the user is known. */
    fun getReadyToShowLive(): LiveData<Boolean> = userId.map { true }

    /**
     * These are the picker entries, in enum declaration order.
     */
    fun getSdkConfigurations(): Array<SdkConfiguration> = SdkConfiguration.values()
    fun getPipModeOverrides(): Array<PipModeOverride> = PipModeOverride.values()

    fun setSwitchEnabled(enabled: Boolean) = set(forceOnlineBot, "force_online_bot", enabled)
    fun setToggleEnabled(enabled: Boolean) = set(webViewDebugging, "webview_debugging", enabled)
    fun setCheckEnabled(enabled: Boolean) = set(showPuzzlesSolution, "show_puzzles_solution", enabled)
    fun setFlagEnabled(enabled: Boolean) = set(openingsTrainerQuickTesting, "openings_trainer_quick_testing", enabled)

    /**
     * Picking the current value again returns without writing.
     */
    fun setSdkConfiguration(configuration: SdkConfiguration) {
        if (configuration == sdkConfiguration.value) return
        // Saved by the constant's name, so renaming a constant changes the text stored from then
        // on.
        store.prefs.edit().putString("selected_sdk_configuration", configuration.name).apply()
        sdkConfiguration.value = configuration
    }

    fun setPipModeOverride(override: PipModeOverride) {
        if (override == pipModeOverride.value) return
        store.prefs.edit().putString("selected_pip_mode_override", override.name).apply()
        pipModeOverride.value = override
    }

    /**
     * The text is whatever the caller passes; only the clip label differs between the three.
     */
    fun applyLabel(text: String) = copy("User id", text)
    fun applyDetail(text: String) = copy("Firebase installation id", text)
    fun applyCode(text: String) = copy("FCM token", text)

    private fun copy(label: String, text: String) {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** WebView debugging is otherwise applied only at start. */
    fun applyWebViewDebugging() = WebView.setWebContentsDebuggingEnabled(webViewDebugging.value == true)

    /**
     * Returns Nothing: every call throws, which lets a tester raise an uncaught exception on
     * demand.
     */
    fun forceCrash(): Nothing = throw RuntimeException("Test crash from the tester menu")
}
