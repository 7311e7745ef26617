/*
 * Runs a rewarded-video ad to raise the user's analysis allowance and reports the outcome through
 * LiveData. onWatchAdButtonPressed blocks repeat taps with adInProgress, turns loading on and
 * starts a coroutine that shows the ad and handles its result. A granted reward adds
 * args.analysisGainForWatchingAd to the stored limit and posts a navigation event. Errors other
 * than cancellation are logged and shown as an in-app message.
 */
package com.torsaren.application.analysis

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import extensions.app
import app.fragmentactions.UnlockAnalysisFragmentArgs
import app.inapp.MessageNotification
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2 as StatsProperty
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.application.R
import com.torsaren.application.ads.AdPlacements
import com.torsaren.application.broadcast.BroadcastVideoActivity
import com.torsaren.application.stats.StatsPropertyWatchAdStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class UnlockAnalysisViewModel(application: Application, val args: UnlockAnalysisFragmentArgs) :
        AndroidViewModel(application) {

    /**
     * Events go through SingleObserverLiveData wrapped in Event, so each result is delivered to
     * one observer once.
     */
    private val unlockResultSource = SingleObserverLiveData<Event<NavDirections>>()
    val unlockResult: LiveData<Event<NavDirections>> = unlockResultSource

    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    private val navigationEventSource = SingleObserverLiveData<Event<Unit>>()
    val navigationEvent: LiveData<Event<Unit>> = navigationEventSource
    private var adInProgress = false

    /**
     * Stays false from the tap until the coroutine's finally block runs.
     */
    fun canWatchAd(): Boolean = !adInProgress

    fun onWatchAdButtonPressed(activity: Activity) {
        // Ignores repeat taps while an ad is running, so rewards cannot stack.
        if (adInProgress) return

        BroadcastVideoActivity.finishInstance()

        adInProgress = true
        loadingState.value = true
        app.analytics.log(StatsEvent.WatchAd)
        //try to load and show the ad
        viewModelScope.launch {
            try {
                showAdAndHandleResult(activity)
            } catch (e: Exception) {
                // A cancelled scope is not reported as an ad error.
                if (e !is CancellationException) {
                    app.analytics.log(
                            StatsEvent.ResultWatchAd(
                                    StatsProperty.WatchAd(
                                            status = StatsPropertyWatchAdStatus.ERROR))
                    )
                    showAdLoadError()
                }
            } finally {
                // Runs after success, failure or cancellation, so the button and spinner always
                // reset.
                adInProgress = false
                loadingState.value = false
            }
        }
    }

    private suspend fun showAdAndHandleResult(activity: Activity) {
        val rewardGranted =
                app.adManager.showRewardedVideo(activity, AdPlacements.ANALYSIS_REWARDED_VIDEO)
        if (rewardGranted) {
            // If userPreferences is null, a granted reward does nothing: nothing is logged, stored
            // or posted.
            app.preferenceStore.userPreferences?.let {
                app.analytics.log(
                        StatsEvent.ResultWatchAd(
                                StatsProperty.WatchAd(
                                        status = StatsPropertyWatchAdStatus.REWARD_GRANTED))
                )
                // Adds to the allowance left, e.g. a gain of 3 with 2 left stores 5.
                val newReward = args.analysisGainForWatchingAd + it.analysisRewardLimitLeft
                // Stores an updated copy rather than changing the existing preferences object.
                app.preferenceStore.userPreferences =
                        it.copy(analysisRewardLimitLeft = newReward)
                navigationEventSource.postEvent(Unit)
            }
        } else {
            app.analytics.log(
                    StatsEvent.ResultWatchAd(
                            StatsProperty.WatchAd(
                                    status = StatsPropertyWatchAdStatus.REWARD_NOT_GRANTED))
            )
        }
    }

    private fun showAdLoadError() {
        app.inAppNotifications.enqueue(
                MessageNotification(
                        app.resources.getString(
                                R.string.loading_ad_generic_error
                        )
                )
        )
    }
}
