/*
 * Turns the user manager's state flow into display data for the account screen: the current user's
 * display name and a localized country name. Users whose uuid marks them as an offline opponent, a
 * guest or a broadcast player are filtered out. Both values are exposed as LiveData bound to
 * viewModelScope. Sign-out records a stats event and then posts a navigation event through result.
 */
package com.torsaren.application.profile.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.util.LocaleUtils
import extensions.app
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import users.displayName
import app.model.User
import app.stats.event.StatsEvent
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import java.util.Locale

class SettingsAccountViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val mutableResult = SingleObserverLiveData<Event<NavDirections>>()
    val result: LiveData<Event<NavDirections>> = mutableResult

    /**
     * The filter drops emissions rather than mapping them, so after a switch to a filtered user
     * the previous name and region stay shown.
     */
    private val filteredUsers = app.sdk.userManager.stateFlow
        .map { it.user }
        .filter { isNotOpponentOrBroadcastPlayer(it) }

    // Offline opponents, guests and broadcast players have no account settings
    private fun isNotOpponentOrBroadcastPlayer(user: User): Boolean {
        // Only "broadcast-player-" is matched as a prefix, so "broadcast-player-7" is rejected;
        // the other two uuids must match exactly.
        return user.uuid!="offline-opponent" &&
                user.uuid != "guest" &&
                !user.uuid.startsWith("broadcast-player-");
    }

    private val displayName = filteredUsers.map { it.displayName(application) }

    private val country = filteredUsers
        .map {
            // The code is upper-cased with Locale.US so the result doesn't depend on the device
            // language. A null code skips straight to the "region not set" string.
            val countryCode = LocaleUtils.toAlpha2CountryCode(it.country)
                ?.run { Locale("", uppercase(Locale.US)) }

            // The country name is rendered in the device's default language, so "de" becomes
            // "Germany" on an English device.
            countryCode?.getDisplayCountry(Locale.getDefault())
                ?: app.getString(R.string.settings_account_region_not_set)
        }

    /**
     * The flows are collected only while the LiveData has active observers.
     */
    val username = displayName.asLiveData(viewModelScope.coroutineContext)
    val region = country.asLiveData(viewModelScope.coroutineContext)

    fun onSignOutClicked() {
        app.statsService.track(StatsEvent.SignOut)
        mutableResult.postEvent(
            ActionOnlyNavDirections(
                R.id
            .action_settings_account_fragment_to_sign_out_fragment))
    }
}
