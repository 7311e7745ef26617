/*
 * Drives the create-account-or-sign-in screen by posting NavDirections events on navigation for
 * the screen to observe. User actions also track stats events. The Facebook path runs in
 * viewModelScope, is guarded by inProgress and is shown through loading. Its failures go either to
 * the create-account screen or to the inherited onSignInFailure. After sign-in, onSignedIn picks
 * the destination from args.postSignInAction, which every outgoing action also carries forward.
 */
package com.torsaren.application.profile.sign_in

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import signin.error.SignInFailureReason

import com.torsaren.application.R
import com.torsaren.application.broadcast.BroadcastVideoActivity
import com.torsaren.sdk.user.ExternalTokenSignInException

import extensions.app as appComponent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent

import signin.base.ActionCreateAccountOrSignInToCreateAccount
import signin.base.ActionCreateAccountOrSignInToSignInFragment
import signin.base.CreateAccountOrSignInFragmentArgs
import signin.base.SignInViewModel2

import app.stats.event.StatsEvent

import dalnoro.listeners.SearchDebouncer

class CreateAccountOrSignInViewModel(
        application: Application,
        private val args: CreateAccountOrSignInFragmentArgs
) : SignInViewModel2(application) {

    /**
     * Set before the coroutine starts and cleared in its finally block, so taps during a running
     * Facebook attempt are ignored and a later tap can start again.
     */
    private var inProgress = false

    /**
     * Its constructor callback posts the tester-menu navigation; showLoading feeds its events
     * stream, and onCleared disposes its subscriptions.
     */
    private val visibilityController = SearchDebouncer { navigateToDalnoRo() }

    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation = mutableNavigation as LiveData<Event<NavDirections>>

    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    val postSignInAction: PostSignInAction = args.postSignInAction

    private fun navigateToDalnoRo() {
        mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_create_account_or_sign_in_fragment_to_tester_menu_fragment))
    }

    override fun onCleared() {
        visibilityController.disposables.dispose()
        super.onCleared()
    }

    override fun onSignedIn() {
        // DEFAULT goes to the profile screen; BACK_TO_PREVIOUS_FLOW pops back to the flow that
        // opened this screen.
        when (args.postSignInAction) {
            PostSignInAction.DEFAULT -> {
                mutableNavigation.postEvent(
                        ActionOnlyNavDirections(R.id.action_create_account_or_sign_in_fragment_to_profile_fragment)
                )
            }
            PostSignInAction.BACK_TO_PREVIOUS_FLOW -> {
                mutableNavigation.postEvent(
                        ActionOnlyNavDirections(R.id.action_create_account_or_sign_in_fragment_pop_until_previous_flow)
                )
            }
        }
    }

    fun signInWithEmail() {
        appComponent().statsService.track(StatsEvent.CreateAccount)
        // Email mode passes code 0; only the external-token failure path passes a code taken from
        // global storage.
        mutableNavigation.postEvent(
                ActionCreateAccountOrSignInToCreateAccount(args.postSignInAction, CreateAccountMode.EMAIL, 0)
        )
    }

    fun onFacebookButtonClicked(activity: Activity) {
        // A second tap while an attempt is running returns here without tracking or launching
        // anything.
        if (inProgress) return
        BroadcastVideoActivity.finishInstance()
        appComponent().statsService.track(StatsEvent.SignIn)
        inProgress = true
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so LiveData values are set directly rather
            // than posted.
            mutableLoading.value = true
            try {
                // False means the Facebook login was cancelled: loading is cleared and no failure
                // is reported.
                if (FacebookAuthController.signIn(activity, appComponent().sdk.userManager)) {
                    onSignInSuccess(FACEBOOK_PROVIDER)
                } else {
                    mutableLoading.value = false
                }
            } catch (e: ExternalTokenSignInException) {
                // An unexpected reason leads to account creation in external-token mode; a missing
                // email or no reason is reported through onSignInFailure.
                when (val reason = e.error) {
                    is SignInFailureReason.UnexpectedReason -> {
                        // The cause is kept in global storage and only the returned code goes into
                        // the navigation arguments.
                        val code = appComponent().viewModelGlobalStorage.store(reason.cause)
                        mutableNavigation.postEvent(
                                ActionCreateAccountOrSignInToCreateAccount(
                                        args.postSignInAction,
                                        CreateAccountMode.EXTERNAL_TOKEN,
                                        code
                                )
                        )
                        // Keeps loading shown for one second after the navigation is posted,
                        // before it is cleared below.
                        delay(1000)
                    }
                    is SignInFailureReason.MissingEmail, is SignInFailureReason.NoReason -> onSignInFailure(e, FACEBOOK_PROVIDER, false)
                }
                mutableLoading.value = false
            } catch (e: Exception) {
                // Any other exception from the login or the token exchange is reported as a plain
                // Facebook sign-in failure.
                onSignInFailure(e, FACEBOOK_PROVIDER, false)
                mutableLoading.value = false
            } finally {
                inProgress = false
            }
        }
    }

    fun showLoading() {
        visibilityController.events.onNext(true)
    }

    fun navigateToSettings() {
        appComponent().statsService.track(StatsEvent.Settings2)
        mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_create_account_or_sign_in_fragment_to_settings_fragment))
    }

    fun continueWithoutAccount() {
        appComponent().statsService.track(StatsEvent.SignIn)
        mutableNavigation.postEvent(
                ActionCreateAccountOrSignInToSignInFragment(args.postSignInAction)
        )
    }

    companion object {
        private const val FACEBOOK_PROVIDER = "facebook"
    }
}
