/*
 * Base for sign-in screens: on success it records a SUCCESS stats event for the provider and then
 * calls the subclass's onSignedIn. On failure it maps the exception to a status, dispatches the
 * stats event and then enqueues either a credentials message or a connection-error notification.
 */
package signin.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.inapp.ConnectionErrorNotification
import app.inapp.MessageNotification
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import com.torsaren.application.R
import com.torsaren.application.stats.StatsPropertySignInStatus
import com.torsaren.sdk.user.ExternalTokenSignInException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import signin.error.SignInFailureReason
import extensions.app

abstract class SignInViewModel2(
    application: Application
) : AndroidViewModel(application) {

    abstract fun onSignedIn()

    fun onSignInSuccess(provider: String) {
        app.statsService.dispatchEvent(
            StatsEvent.ResultSignIn(StatsEvent2.SignIn(provider, StatsPropertySignInStatus.SUCCESS))
        )

        onSignedIn()
    }

    fun onSignInFailure(e: Exception, provider: String, checkUnauthorized: Boolean) {
        // Cancellation returns before any stats or notification; coroutine cancellation exceptions
        // are instances of this java.util.concurrent type. An UnexpectedReason throws
        // IllegalStateException, so it also skips both.
        val signInStatus = when(e) {
            is CancellationException -> return

            is ExternalTokenSignInException -> when (e.error) {
                is SignInFailureReason.MissingEmail -> StatsPropertySignInStatus.MISSING_EMAIL

                is SignInFailureReason.NoReason -> StatsPropertySignInStatus.FAILURE

                is SignInFailureReason.UnexpectedReason -> throw IllegalStateException()
            }

            else -> if (!app.sdk.networkManager.online) {
                // Other exceptions count as network errors only when the network manager reports
                // offline; a timeout while online is recorded as FAILURE.
                StatsPropertySignInStatus.NETWORK_ERROR
            } else {
                StatsPropertySignInStatus.FAILURE
            }
        }

        app.statsService.dispatchEvent(StatsEvent.ResultSignIn(StatsEvent2.SignIn(provider, signInStatus)))

        // The credentials message needs both checkUnauthorized and an HTTP 401. Any other failure,
        // including a 401 with the flag false, gets the connection-error notification with the
        // current online state.
        if (checkUnauthorized && e is HttpException && e.code() == 401) {
            val messageNotification = app.getString(R.string.profile_login_error_credentials)
            app.inAppNotificationManager.enqueue(MessageNotification(messageNotification))
        } else {
            app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, app.sdk.networkManager.online))
        }
    }
}
