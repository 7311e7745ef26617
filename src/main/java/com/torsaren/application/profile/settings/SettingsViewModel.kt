/*
 * Backs the settings screen by turning SDK user, attribute and network flows and the stored theme
 * into LiveData the screen can bind to. Button taps become one-shot navigation events:
 * NavDirections are wrapped in Event and posted to one private SingleObserverLiveData, and the
 * screen reads them through navigation. The pairing checkbox handler reads the stored settings and
 * user once. It sends a non-premium user who turns the option on to the subscribe screen instead
 * of saving, and otherwise calls updateUserSettings, queueing a connection error notice if that
 * returns false.
 */
package com.torsaren.application.profile.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import settings.SettingsState as PairingSettings
import settings.PendingOperation
import com.torsaren.application.R
import com.torsaren.application.preferences.ApplicationTheme
import com.torsaren.application.stats.StatsPropertyUpgradeAccountOrigin
import com.torsaren.sdk.attributes.AttributesManager
import com.torsaren.sdk.network.NetworkStatus
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.inapp.ConnectionErrorNotification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import users.displayName
import app.lifecycle.toLiveData as asLiveData
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import extensions.app

class SettingsViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * With nothing in flight, the settings are reloaded as soon as the screen's view model is
     * created, before any of the streams below are read.
     */
    init {
        //pending settings operation
        val manager: AttributesManager = app().sdk.attributesManager
        if (manager.pendingOperation is PendingOperation.Idle) {
            manager.internalRefresh()
        }
    }

    /**
     * Each user-state emission recomputes the name, and collection runs in viewModelScope's
     * context.
     */
    val displayName: LiveData<String> = app().sdk.userManager.stateFlow
        .map { it.user.displayName(application) }
        .asLiveData(viewModelScope.coroutineContext)

    val themeName: LiveData<String> =
        app().sharedPrefs.theme
            .map(::themeLabel)
            .asLiveData()

    private fun themeLabel(theme: ApplicationTheme): String {
        // The when is an expression, so it must be exhaustive: a new ApplicationTheme constant
        // won't compile until it gets a label here.
        val labelResource = when (theme) {
            ApplicationTheme.LIGHT -> R.string.settings_theme_light
            ApplicationTheme.DARK -> R.string.settings_theme_dark
            ApplicationTheme.SYSTEM -> R.string.settings_theme_auto
        }

        // Resolved through the application context, so the label follows the app's current locale
        // at mapping time.
        return app().getString(labelResource)
    }

    /**
     * Same mapping as signedInAsRegularUser below; both emit the identical value.
     */
    val pairOnlyWithRegisteredUsers: LiveData<Boolean> = app().sdk.userManager.stateFlow
        .map { it.signedInAsRegularUser }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True only for a regular signed-in user without premium: a regular premium user gives false,
     * and someone not signed in as a regular user gives false whatever their premium flag.
     */
    val pairOnlyWithRegisteredUsersNeedsPremium: LiveData<Boolean> = app().sdk.userManager.stateFlow
        .map { it.signedInAsRegularUser && !it.user.premium }
        .asLiveData(viewModelScope.coroutineContext)

    val signedInAsRegularUser: LiveData<Boolean> = app().sdk.userManager.stateFlow
        .map { it.signedInAsRegularUser }
        .asLiveData(viewModelScope.coroutineContext)

    val pairOnlyWithRegisteredUsersSelected: LiveData<Boolean> = app().sdk.attributesManager.settings
        .map { it.pairRegisteredOnly }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Kept private so only this class posts destinations; the screen gets the read-only view
     * below.
     */
    private val navigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = navigationEvents

    /**
     * Any status other than ONLINE_CONNECTED maps to false.
     */
    val isOnline: LiveData<Boolean> = app().sdk.networkManager.status
        .map { it == NetworkStatus.ONLINE_CONNECTED }
        .asLiveData(viewModelScope.coroutineContext)

    fun openAccount() {
        navigationEvents.postEvent(
            ActionOnlyNavDirections(R.id.action_settings_fragment_to_account_fragment)
        )
    }

    fun openGameSettings() {
        navigationEvents.postEvent(
            ActionOnlyNavDirections(R.id.action_settings_fragment_to_game_settings_fragment)
        )
    }

    fun onPairOnlyWithRegisteredUsersCheckboxSelectionChanged(selected: Boolean) {
        // Runs in viewModelScope, so the read-compare-update sequence is cancelled if the view
        // model is cleared mid-way.
        viewModelScope.launch {
            //current
            val old = app().sdk.attributesManager.settings.first()
            //new
            val settings = PairingSettings(pairRegisteredOnly = selected)

            //do nothing if no change
            if(settings == old) {
                // Re-selecting the stored value returns here, so no network update is sent.
                return@launch
            }

            //check if the user is a premium user and show upgrade view if not
            if(selected) {
                // Only enabling is gated by premium; any user can still switch the option off
                // without this check.
                val userInfo = app().sdk.userManager.stateFlow.first()
                //show premium upsell
                if(!userInfo.user.premium) {
                    // The update is never sent here, so the stored flag and pairOnlyWithRegisteredUsersSelected keep
                    // their old value while the upsell opens.
                    openSubscribe()
                    return@launch
                }
            }

            // Suspends until the SDK reports the outcome as a Boolean; there is no retry.
            val success = app().sdk.attributesManager.updateUserSettings(settings)

            if(!success) {
                // The notice is built with the network's online value read at this moment.
                app().inAppNotificationManager.enqueue(
                    ConnectionErrorNotification(
                        app(),
                        app().sdk.networkManager.online
                    )
                )
            }
        }
    }

    fun openThemeSettings() {
        navigationEvents.postEvent(
            ActionOnlyNavDirections(R.id.action_settings_fragment_to_theme_fragment)
        )
    }

    fun openSubscribe() {
        // The upgrade event is always tagged with the SETTINGS origin, both for the checkbox
        // upsell and for direct calls, and it is tracked before the navigation is posted.
        app().statsService.track(StatsEvent.UpgradeAccount(
            StatsEvent2.UpgradeAccount(origin = StatsPropertyUpgradeAccountOrigin.SETTINGS)
        ))
        navigationEvents.postEvent(
            ActionOnlyNavDirections(R.id.action_settings_fragment_to_subscribe_graph)
        )
    }
}
