/*
 * Holds the list of challenges of one ChallengeType for a screen and turns the user's taps on them
 * into stats events, navigation or removal. On construction it picks the matching stream on the
 * SDK's challenges manager, mirrors each emitted list into challenges, and forwards the manager's
 * listLoaded signal to the online/offline list state helper. Its enabled output and its isEnabled
 * check come from that helper. Actions go ahead only when the helper reports enabled; otherwise a
 * no-connection notification is queued. The owning screen calls startListening and stopListening
 * around its visible period, and onCleared releases every subscription.
 */
package com.torsaren.application.play.challenges.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.application.stats.StatsPropertyGameOrigin
import com.torsaren.application.util.OfflineOnlineListStateHelper
import com.torsaren.sdk.challenges.ChallengeWrapper
import com.torsaren.sdk.model.ChallengeType
import com.torsaren.sdk.model.GameOptionsColor
import app.stats.event.StatsEvent
import extensions.app
import app.navigation.ActionGlobalGraphPlay as GameStartupConfig
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData as SingleLiveEvent
import app.ui.support.postEvent as sendEvent
import io.reactivex.disposables.CompositeDisposable
import app.inapp.MessageNotification as TextNotification
import io.reactivex.rxkotlin.addTo
import app.lifecycle.toLiveData

/**
 * The challengeType fixed here decides the source stream, whether listening can be toggled and
 * which stats event a response records.
 */
class ChallengesViewModel(
    application: Application,
    private val challengeType: ChallengeType,
) : AndroidViewModel(application) {
    /**
     * Collects the subscriptions made in init so that onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts as an empty list, so observers get a value before the first emission.
     */
    private val challengesMutable = MutableLiveData<List<ChallengeWrapper>>(emptyList())
    val challenges: LiveData<List<ChallengeWrapper>> = challengesMutable

    private val listStateHelper = OfflineOnlineListStateHelper(app.sdk.networkManager)
    val enabled: LiveData<Boolean> = listStateHelper.enabled.toLiveData()

    /**
     * Single-observer LiveData carrying Event-wrapped directions, so a navigation request is
     * handled once and not replayed to a later observer.
     */
    private val navigationEventsMutable = SingleLiveEvent<Event<NavDirections>>()
    val navigationEvents: LiveData<Event<NavDirections>> = navigationEventsMutable

    init {
        val challengesManager = app.sdk.challengesManager
        val challengesSubject = when (challengeType) {
            ChallengeType.RECEIVED_OPEN -> challengesManager.openChallenges
            ChallengeType.RECEIVED_PRIVATE -> challengesManager.receivedChallenges
            ChallengeType.SENT_PRIVATE -> challengesManager.sentChallenges
            // PRIVATE has no stream here, so constructing this class with it fails with
            // IllegalArgumentException.
            ChallengeType.PRIVATE -> throw IllegalArgumentException()
        }

        // Each emission replaces the whole exposed list rather than merging into it.
        challengesSubject.subscribe(::onChallengesUpdated).addTo(disposables)
        challengesManager.listLoaded.subscribe(::onEnabledChanged).addTo(disposables)
    }

    private fun setChallengesValue(items: List<ChallengeWrapper>) {
        challengesMutable.value = items
    }

    private fun onChallengesUpdated(challenges: List<ChallengeWrapper>) {
        setChallengesValue(challenges)
    }

    private fun refreshListState(enabled: Boolean) {
        listStateHelper.confirmList()
    }

    private fun onEnabledChanged(enabled: Boolean) {
        refreshListState(enabled)
    }

    /**
     * The helper's own disposables are disposed here as well, since the helper is created by and
     * lives only as long as this view model.
     */
    override fun onCleared() {
        listStateHelper.disposables.dispose()
        disposables.dispose()
        super.onCleared()
    }

    fun stopListening() {
        // RECEIVED_OPEN is never passed to setListening, so for that type this method does
        // nothing.
        if (challengeType != ChallengeType.RECEIVED_OPEN) {
            app.sdk.challengesManager.setListening(challengeType, false)
        }
    }

    fun startListening() {
        if (challengeType != ChallengeType.RECEIVED_OPEN) {
            app.sdk.challengesManager.setListening(challengeType, true)
        }
        // Only received private challenges clear matching system notifications on start.
        if (challengeType == ChallengeType.RECEIVED_PRIVATE) {
            // Removes the notifications whose tag carries the "c_" prefix
            app.systemNotificationManager.cancelMatching { it.startsWith("c_") }
        }
    }

    fun joinChallenge(challenge: ChallengeWrapper) {
        // Flagged challenges are ignored without any feedback.
        if (challenge.flagged) return

        if (listStateHelper.isEnabled) {
            val service = app.statsService
            // The accept event is tracked before the navigation event is posted.
            service.track(StatsEvent.AcceptChallenge(
                gameEventFromChallenge(challenge, StatsPropertyGameOrigin.CHALLENGES)))

            // Starts an online game that joins this challenge by its id with a random color; the
            // listener reacting to navigationEvents performs the navigation.
            navigationEventsMutable.sendEvent(
                GameStartupConfig(
                    GameType.ONLINE_JOIN_CHALLENGE,
                    challenge.challengeId,
                    GameOptionsColor.RANDOM,
                    null,
                    null,
                    false,
                    0,
                    0,
                    0,
                    true
                )
            )

        } else {
            app.inAppNotificationManager.enqueue(
                TextNotification(
                    app.resources.getString(
                        R.string.notification_no_internet_connection
                    )
                )
            )
        }
    }

    fun respondToChallenge(challenge: ChallengeWrapper) {
        if (challenge.flagged) return

        if (listStateHelper.isEnabled) {
            val gameEvent = gameEventFromChallenge(challenge, StatsPropertyGameOrigin.CHALLENGES)
            // A received challenge is rejected, a sent one is cancelled; any other type, such as
            // RECEIVED_OPEN, throws IllegalArgumentException before anything is tracked or
            // removed.
            val event = when (challengeType) {
                ChallengeType.RECEIVED_PRIVATE ->
                    StatsEvent.RejectChallenge(gameEvent)
                ChallengeType.SENT_PRIVATE ->
                    StatsEvent.CancelSentChallenge(gameEvent)
                else -> throw IllegalArgumentException()
            }
            app.statsService.track(event)
            // Removal happens only after the event is tracked, so tracking always sees the
            // challenge as it was.
            app.sdk.challengesManager.removeChallenge(challenge)
        } else {
            app.inAppNotificationManager.enqueue(
                TextNotification(
                    app.resources.getString(
                        R.string.notification_no_internet_connection
                    )
                )
            )
        }
    }

}
