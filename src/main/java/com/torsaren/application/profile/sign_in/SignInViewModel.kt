/*
 * Validates sign-in form input, runs the sign-in through the app SDK's user manager, and publishes
 * form errors, loading state and navigation as LiveData for the screen. signIn trims and checks
 * both fields, reports validation failures and offline state to the stats service, then launches a
 * coroutine in viewModelScope that calls the SDK and hands the outcome to the base class's success
 * or failure handlers. onSignedIn chooses the navigation destination from the post-sign-in action
 * in the fragment arguments. validateUsername and validatePassword clear an earlier error once the
 * field has text.
 */
package com.torsaren.application.profile.sign_in

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import com.torsaren.application.R
import com.torsaren.application.stats.StatsPropertySignInStatus
import signin.base.SignInFragmentArgs
import signin.base.SignInViewModel2 as BaseSignInViewModel
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2 as StatsEventProperties
import extensions.app as appServices
import app.inapp.ConnectionErrorNotification
import kotlinx.coroutines.launch

class SignInViewModel(application: Application, private val args: SignInFragmentArgs) : BaseSignInViewModel(application) {

    private companion object {
        /**
         * Source label passed with every sign-in result tracked in this class and to the base
         * class's success and failure handlers.
         */
        const val internalErrorSource = "internal"
    }
    private val _postSignInActionProperty = args.postSignInAction
    /**
     * Navigation requests are wrapped in Event through postEvent and exposed read-only through
     * navigationEventsProperty.
     */
    private val _navigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    private val _loadingStateData = MutableLiveData(false)
    private val _usernameErrorData = MutableLiveData<Int>()
    private val _passwordErrorData = MutableLiveData<Int>()

    /**
     * Set just before the coroutine starts and reset in its finally block, so a second tap while a
     * request is running returns early at the top of signIn.
     */
    private var signingIn = false

    override fun onSignedIn() {
        // The first action opens the profile, the second returns to the flow that asked for the sign-in
        when (args.postSignInAction.ordinal) {
            0 -> _navigationEvents.postEvent(
                ActionOnlyNavDirections(R.id.action_sign_in_fragment_to_profile_fragment)
            )
            1 -> _navigationEvents.postEvent(
                ActionOnlyNavDirections(R.id.action_sign_in_fragment_pop_until_previous_flow)
            )
        }
    }

    /**
     * Clears the password error by setting the empty string resource once the field has text; null
     * or empty input leaves any current error in place.
     */
    fun validatePassword(password: String?) {
        if (!password.isNullOrEmpty()) {
            _passwordErrorData.value = R.string.empty_string
        }
    }

    fun signIn(username: String?, password: String?) {
        if (signingIn) return

        // The attempt is tracked before validation, so every call that gets past the guard is
        // counted, including ones rejected below.
        appServices().statsService.track(StatsEvent.SignIn)
        val cleanedUsername = username?.trim()
        // Both fields are checked before returning so both errors can show at once; for example, a
        // username of "  " trims to empty and sets its error even when the password is missing
        // too.
        var hasError = false

        // Check for any error
        if (cleanedUsername.isNullOrEmpty()) {
            _usernameErrorData.value = R.string.profile_empty_username_or_email_error
            hasError = true
        }
        if (password.isNullOrEmpty()) {
            _passwordErrorData.value = R.string.profile_empty_password_error
            hasError = true
        }

        if (hasError) {
            val statsEvent = StatsEvent.ResultSignIn(
                StatsEventProperties.SignIn(
                    internalErrorSource,
                    StatsPropertySignInStatus.FAILURE
                )
            )
            appServices().statsService.track(statsEvent)
            return
        }

        // The offline check comes after validation, so invalid input is reported as FAILURE and
        // never as NETWORK_ERROR.
        if (!appServices().sdk.networkManager.online) {
            appServices().inAppNotificationManager.enqueue(ConnectionErrorNotification(appServices(), false))
            val statsEvent = StatsEvent.ResultSignIn(
                StatsEventProperties.SignIn(
                    internalErrorSource,
                    StatsPropertySignInStatus.NETWORK_ERROR
                )
            )
            appServices().statsService.track(statsEvent)
            return
        }

        // Perform sign in
        signingIn = true
        viewModelScope.launch {
            _loadingStateData.value = true
            try {
                try {
                    // The non-null assertions hold because validation above returned on any null
                    // or empty value.
                    appServices().sdk.userManager.signIn(cleanedUsername!!, password!!)
                    onSignInSuccess(internalErrorSource)
                } catch (exception: Exception) {
                    onSignInFailure(exception, internalErrorSource, true)
                    _loadingStateData.value = false
                }
            } finally {
                // Runs whether the SDK call or either handler completes or throws, so the re-entry
                // guard is always released.
                signingIn = false
            }
        }
    }

    fun validateUsername(username: String?) {
        if (!username.isNullOrEmpty()) {
            _usernameErrorData.value = R.string.empty_string
        }
    }

    val navigationEventsProperty: LiveData<Event<NavDirections>>
        get() = _navigationEvents


    val passwordErrorDataProperty: LiveData<Int>
        get() = _passwordErrorData

    val postSignInActionProperty: PostSignInAction
        get() = _postSignInActionProperty


    val loadingStateDataProperty: LiveData<Boolean>
        get() = _loadingStateData

    val usernameErrorDataProperty: LiveData<Int> get() = _usernameErrorData
}
