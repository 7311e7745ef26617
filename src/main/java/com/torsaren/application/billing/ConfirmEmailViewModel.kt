/*
 * Drives a confirm-email screen. A resend click moves the state from IDLE to SENDING and asks the
 * SDK's API service to send a verification email. On success the state moves to SENT and a
 * sixty-second countdown starts, which returns the state to IDLE when it reaches zero. Any failure
 * or a missing address queues a connection error notification and goes straight back to IDLE. The
 * description text switches from the will-be-sent wording to the has-been-sent wording once
 * sentStateFlow turns true.
 */
package com.torsaren.application.billing

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torsaren.application.R
import extensions.app as appComponent
import app.inapp.ConnectionErrorNotification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui.support.ContextEvaluator
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class ConfirmEmailViewModel(application: Application) : AndroidViewModel(application) {

    enum class State { IDLE, SENDING, SENT }

    private var disposable: Disposable? = null

    /**
     * Becomes true after the first successful send and is never reset here; it only feeds
     * secondaryDescriptionText.
     */
    private val sentStateFlow = MutableStateFlow(false)

    private val stateLiveData = MutableLiveData(State.IDLE)
    val state: LiveData<State> = stateLiveData

    private val countdownLiveData = MutableLiveData<Long>()
    val countdown: LiveData<Long> = countdownLiveData

    /**
     * Emits again whenever either the sent flag or the user state changes. It yields a
     * ContextEvaluator, so the string is resolved against a Context later, and a null email is
     * formatted as empty text.
     */
    val secondaryDescriptionText = sentStateFlow.combine(appComponent().sdk.userManager.stateFlow) { emailSent, userInfo ->
        ContextEvaluator { context ->
            val descriptionId =
                if (emailSent) R.string.confirm_email_description_has_been_sent
                else R.string.confirm_email_description_will_be_sent

            context.getString(descriptionId, userInfo.user.email ?: "")
        }
    }.asLiveData(viewModelScope.coroutineContext)

    override fun onCleared() {
        // Stops a running countdown so its callback no longer writes LiveData after the view model
        // is gone.
        disposable?.dispose()
        disposable = null
        super.onCleared()
    }

    // Reports that the e-mail could not be sent and lets the user try again.
    private fun sendConfirmationEmail() {
        // Passes the network manager's online value along with the notification.
        appComponent().inAppNotificationManager.enqueue(
            ConnectionErrorNotification(
                getApplication(),
                appComponent().sdk.networkManager.online
            )
        )
        stateLiveData.value = State.IDLE
    }

    // Counts the remaining resend delay down to zero, in whole seconds.
    private fun startCountdown() {
        val startTime = SystemClock.uptimeMillis()
        // After an immediate 0, this ticks every 500 ms, and each tick recomputes the remaining
        // time from elapsed uptime rather than counting ticks, so late ticks do not drift.
        // Example: 1,700 ms after start, 60,000 − 1,700 = 58,300 ms, which truncates to 58 s.
        // distinctUntilChanged drops the repeated values, and takeUntil ends the stream after
        // emitting 0.
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(0L)
            .map { TimeUnit.MILLISECONDS.toSeconds(max(resendDelayMillis - (SystemClock.uptimeMillis() - startTime), 0L)) }
            .distinctUntilChanged()
            .takeUntil(Predicate<Long> { it == 0L })
            .subscribe(::updateCountdown)
    }

    private fun updateCountdown(seconds: Long?) {
        countdownLiveData.value = seconds

        // Only a countdown that finishes while the state is SENT reopens the button.
        if (seconds == 0L && stateLiveData.value == State.SENT) {
            stateLiveData.value = State.IDLE
            disposable = null
        }
    }

    fun onResendButtonClicked() {
        // Clicks are ignored while sending or during the countdown, so a double tap sends only one
        // email.
        if (stateLiveData.value != State.IDLE) return
        stateLiveData.value = State.SENDING
        viewModelScope.launch {
            // Reads the current user snapshot once instead of collecting updates.
            val email = appComponent().sdk.userManager.stateFlow.first().user.email
            if (email.isNullOrEmpty()) {
                sendConfirmationEmail()
            } else {
                try {
                    if (appComponent().sdk.tokenUpdatingApiService.sendVerificationEmail(email)) {
                        stateLiveData.value = State.SENT
                        sentStateFlow.value = true
                        startCountdown()
                    } else {
                        sendConfirmationEmail()
                    }
                } catch (e: CancellationException) {
                    // the view model's scope was cancelled; nothing to report
                } catch (t: Throwable) {
                    sendConfirmationEmail()
                }
            }
        }
    }

    companion object {
        /**
         * 60,000 ms must pass before another send is allowed.
         */
        private val resendDelayMillis = TimeUnit.SECONDS.toMillis(60)
    }

}
