/*
 * Drives an account-creation screen: it checks the entered username, email and password, asks the
 * SDK user manager to create the account, and reports the outcome through LiveData that the screen
 * observes. A button click first passes local empty-input checks and an online check. It then
 * launches a coroutine in viewModelScope, which creates the account and posts a navigation event
 * on success. Server-side rejections are turned by raiseKnownErrors into per-field error
 * evaluators, while other failures raise a connection notification. The submitting flag is shared
 * between the click handler and the coroutine so that only one request runs at a time.
 */
package com.torsaren.application.profile.sign_in

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import extensions.app as getApp
import app.inapp.ConnectionErrorNotification
import app.model.ExternalTokenAccountInfo
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.ui.support.ContextEvaluator
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.util2.ArrayUtils
import com.torsaren.application.R
import com.torsaren.application.stats.StatsPropertyStatus
import com.torsaren.sdk.user.CreateAccountException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import signin.base.CreateAccountFragmentArgs
import signin.error.SignInError

/**
 * Mode and postSignInAction are read once from the navigation arguments; mode decides which fields
 * are required and which SDK call is made.
 */
class CreateAccountViewModel(application: Application, private val args: CreateAccountFragmentArgs) :
    AndroidViewModel(application) {

    /**
     * Set just before the create-account coroutine starts and cleared in its finally block; while
     * true, further clicks return at once, so a second request cannot overlap the first.
     */
    private var submitting = false

    /**
     * Carries one navigation target per successful account creation, wrapped in Event and posted
     * from the coroutine.
     */
    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigation

    /**
     * Starts false, becomes true when the coroutine begins, and is set back to false only on a
     * failure that is not a cancellation.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Field errors are held as ContextEvaluator lambdas that take a context and build the text, so
     * the resource lookup happens wherever a context is at hand.
     */
    private val mutableUsernameError = MutableLiveData<ContextEvaluator>()
    val usernameError: LiveData<ContextEvaluator> = mutableUsernameError
    private val mutableEmailError = MutableLiveData<ContextEvaluator>()
    val emailError: LiveData<ContextEvaluator> = mutableEmailError
    /**
     * The password can break several rules at once, so it carries a list of messages rather than a
     * single one.
     */
    private val mutablePasswordErrors = MutableLiveData<List<ContextEvaluator>>()
    val passwordErrors: LiveData<List<ContextEvaluator>> = mutablePasswordErrors

    val postSignInAction = args.postSignInAction
    val mode = args.mode

    /**
     * Only in EXTERNAL_TOKEN mode is the account info taken from the app's global storage by the
     * id in the arguments and cast; in other modes it stays null and is not read.
     */
    private val externalToken: ExternalTokenAccountInfo? =
        if (mode == CreateAccountMode.EXTERNAL_TOKEN) {
            getApp().viewModelGlobalStorage.take<Any>(args.externalTokenAccountInfoGlobalStorageId) as ExternalTokenAccountInfo
        } else {
            null
        }

    /**
     * Maps the errors of a CreateAccountException onto the field LiveData and returns true when at
     * least one error was present; any other exception, or an empty error list, yields false, so
     * the caller falls back to a connection notification. Username and email each keep only the
     * last matching error because each case overwrites the value, while password errors collect in
     * order; for example, [PasswordTooShort(8), PasswordMissingDigit(1)] gives a two-entry list.
     */
    private fun raiseKnownErrors(exception: Exception): Boolean {
        if (exception is CreateAccountException) {
            val passwordErrors = mutableListOf<ContextEvaluator>()
            // Inside run, this is the errors list, so isNotEmpty and the stats payload below refer
            // to it.
            exception.errors.run {
                // Each count is passed twice to getQuantityString: once to pick the plural form
                // and once to fill the placeholder, so a count of 1 selects the singular text.
                forEach { error ->
                    when (error) {
                        is SignInError.UsernameTooShort -> mutableUsernameError.value =
                            ContextEvaluator { context ->
                                context.resources.getQuantityString(
                                    R.plurals.profile_username_too_short_error,
                                    error.count,
                                    error.count
                                )
                            }
                        is SignInError.UsernameBlacklisted -> mutableUsernameError.value = ContextEvaluator { context ->
                            context.getString(R.string.profile_username_blacklisted_error)
                        }
                        is SignInError.UsernameTaken -> mutableUsernameError.value =
                            ContextEvaluator { context ->
                                context.getString(R.string.profile_username_taken_error)
                            }
                        is SignInError.EmailInvalid -> mutableEmailError.value = ContextEvaluator { context ->
                            context.getString(R.string.profile_email_invalid_error)
                        }
                        is SignInError.EmailBlacklisted -> mutableEmailError.value = ContextEvaluator { context ->
                            context.getString(R.string.profile_email_blacklisted_error)
                        }
                        is SignInError.EmailTaken -> mutableEmailError.value = ContextEvaluator { context ->
                            context.getString(R.string.profile_email_taken_error)
                        }
                        is SignInError.PasswordMissingDigit -> passwordErrors += ContextEvaluator { context ->
                            context.resources.getQuantityString(
                                R.plurals.profile_password_missing_digits_error,
                                error.count,
                                error.count
                            )
                        }
                        is SignInError.PasswordMissingLowerLetter -> passwordErrors += ContextEvaluator { context ->
                            context.resources.getQuantityString(
                                R.plurals.profile_password_missing_letters_lowercase_error,
                                error.count,
                                error.count
                            )
                        }
                        is SignInError.PasswordMissingUpperLetter -> passwordErrors += ContextEvaluator { context ->
                            context.resources.getQuantityString(
                                R.plurals.profile_password_missing_letters_uppercase_error,
                                error.count,
                                error.count
                            )
                        }
                        is SignInError.PasswordMissingSpecialChar -> passwordErrors += ContextEvaluator { context ->
                            context.resources.getQuantityString(
                                R.plurals.profile_password_missing_special_characters_error,
                                error.count,
                                error.count
                            )
                        }
                        is SignInError.PasswordTooShort -> passwordErrors += ContextEvaluator { context ->
                            context.resources.getQuantityString(
                                R.plurals.profile_password_too_short_error,
                                error.count,
                                error.count
                            )
                        }
                    }
                }
                // The password list is published only when it is non-empty, so a response with
                // only username or email errors leaves earlier password messages in place.
                if (passwordErrors.isNotEmpty()) {
                    mutablePasswordErrors.value = passwordErrors
                }
                // Failure details are tracked with the full error list only when the server
                // returned errors.
                if (isNotEmpty()) {
                    getApp().statsService.track(StatsEvent.ResultCreateAccountFailureDetails(StatsEvent2.CreateAccountErrors(this)))
                }
                return isNotEmpty()
            }
        } else {
            return false
        }
    }

    /**
     * Username and email are trimmed but the password is passed as entered; any input may be null.
     */
    fun onCreateAccountButtonClicked(username: String?, email: String?, password: String?) {
        if (submitting) {
            return
        }

        getApp().statsService.track(StatsEvent.CreateAccount)
        // Leading and trailing whitespace is dropped, so "  user1 " becomes "user1"; a null input
        // stays null and is caught by the checks below.
        val sanitizedUsername = username?.trim()?.toString()
        val sanitizedEmail = email?.trim()?.toString()

        // Every check runs before returning, so each empty field shows its error in one pass
        // instead of one at a time.
        var emptyInputError = false
        if (sanitizedUsername.isNullOrEmpty()) {
            mutableUsernameError.value = ContextEvaluator { context ->
                context.getString(R.string.profile_empty_username_error)
            }
            emptyInputError = true
        }

        // Email and password are required only in EMAIL mode; EXTERNAL_TOKEN mode needs just a
        // username.
        if (mode == CreateAccountMode.EMAIL && sanitizedEmail.isNullOrEmpty()) {
            mutableEmailError.value = ContextEvaluator { context -> context.getString(R.string.profile_empty_email_error) }
            emptyInputError = true
        }

        if (mode == CreateAccountMode.EMAIL && password.isNullOrEmpty()) {
            mutablePasswordErrors.value = ArrayUtils.singletonList(ContextEvaluator { context ->
                context.getString(
                    R.string.profile_empty_password_error
                )
            })
            emptyInputError = true
        }

        // Local validation failures are tracked as FAILURE with an empty error list, which keeps
        // them apart from server-reported errors.
        if (emptyInputError) {
            getApp().statsService.track(StatsEvent.ResultCreateAccount(StatsEvent2.Status(StatsPropertyStatus.FAILURE)))
            getApp().statsService.track(StatsEvent.ResultCreateAccountFailureDetails(StatsEvent2.CreateAccountErrors(emptyList())))
            return
        }

        // When offline, no request is made and submitting stays false, so the user can retry after
        // reconnecting.
        if (!getApp().sdk.networkManager.online) {
            getApp().inAppNotificationManager.enqueue(
                ConnectionErrorNotification(getApp(), false)
            )
            getApp().statsService.track(
                StatsEvent.ResultCreateAccount(
                    StatsEvent2.Status(
                        StatsPropertyStatus.NETWORK_ERROR
                    )
                )
            )
            return
        }

        submitting = true
        viewModelScope.launch {
            mutableLoading.value = true
            try {
                // In EXTERNAL_TOKEN mode the account is created from the stored token info with a
                // random password; the username was already checked for null and empty above.
                if (mode == CreateAccountMode.EXTERNAL_TOKEN) {
                    getApp().sdk.userManager.createAccountWithRandomPassword(sanitizedUsername!!, externalToken!!)
                } else {
                    // Any pending user-manager task is cancelled before the email account request
                    // is started and awaited.
                    getApp().sdk.userManager.cancelPendingTask()
                    getApp().sdk.userManager.doCreateAccount(
                        sanitizedUsername!!,
                        sanitizedEmail!!,
                        password!!,
                        "",
                        "",
                        null,
                        null,
                        false
                    ).await()
                }
                getApp().statsService.track(StatsEvent.ResultCreateAccount(StatsEvent2.Status(StatsPropertyStatus.SUCCESS)))
                // The destination follows the post-sign-in action from the arguments: either pop
                // back to the flow that opened sign-in, or go to the profile screen.
                when (args.postSignInAction) {
                    PostSignInAction.BACK_TO_PREVIOUS_FLOW -> mutableNavigation.postEvent(
                        ActionOnlyNavDirections(R.id.action_create_account_fragment_pop_until_previous_flow)
                    )

                    PostSignInAction.DEFAULT -> mutableNavigation.postEvent(
                        ActionOnlyNavDirections(R.id.action_create_account_fragment_to_profile_fragment)
                    )
                }
            } catch (e: Exception) {
                // Cancellation, such as the ViewModel's scope being cleared, is left silent: no
                // stats, no notification and no loading reset.
                if (e is CancellationException) {
                    // do not do anything if the call was canceled
                } else {
                    // The status is chosen from connectivity at the moment of failure: offline
                    // gives NETWORK_ERROR and online gives FAILURE.
                    getApp().statsService.track(
                        StatsEvent.ResultCreateAccount(
                            StatsEvent2.Status(
                                if (!getApp().sdk.networkManager.online) {
                                    StatsPropertyStatus.NETWORK_ERROR
                                } else {
                                    StatsPropertyStatus.FAILURE
                                }
                            )
                        )
                    )
                    // Only failures that raiseKnownErrors does not recognise raise the connection
                    // notification, which is given the current online state.
                    if (!raiseKnownErrors(e)) {
                        getApp().inAppNotificationManager.enqueue(
                            ConnectionErrorNotification(getApp(), getApp().sdk.networkManager.online)
                        )
                    }
                    mutableLoading.value = false
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the button accepts clicks
                // again afterwards.
                submitting = false
            }
        }
    }

    /**
     * Once the username field has text, its error is replaced by one built from the
     * R.string.empty_string resource; an empty field leaves the current error shown.
     */
    fun onUsernameChanged(username: String?) {
        if (!username.isNullOrEmpty()) {
            mutableUsernameError.value = ContextEvaluator { context -> context.getString(R.string.empty_string) }
        }
    }

    fun onEmailChanged(email: String?) {
        if (!email.isNullOrEmpty()) {
            mutableEmailError.value = ContextEvaluator { context -> context.getString(R.string.empty_string) }
        }
    }

    /**
     * Once any password text is entered, the whole password error list is replaced by a single
     * entry built from the R.string.empty_string resource.
     */
    fun onPasswordChanged(password: String?) {
        if (!password.isNullOrEmpty()) {
            mutablePasswordErrors.value = ArrayUtils.singletonList(ContextEvaluator { context ->
                context.getString(
                    R.string.empty_string
                )
            })
        }
    }
}
