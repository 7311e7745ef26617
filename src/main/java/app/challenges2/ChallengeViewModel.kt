/*
 * Tracks a challenge screen's state, reports list views and challenge creation to the stats
 * service, and hands navigation and update signals to the UI as LiveData events. An init
 * subscription watches the sent-challenge list and posts an update whenever it grows. The chosen
 * list type is kept here, and the stats tracking reads it, so a valid type must be set before
 * tracking runs.
 */
package app.challenges2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import extensions.ViewModelExtensions as NavigationUtils
import io.reactivex.rxkotlin.addTo as disposeBy
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2 as StatsProperty
import app.navigation.ActionHomeGraphToGameOptionsGraph as ChallengeByNicknameDirections
import profile.signin.nav.PostSignInDirections
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.application.play.GameType
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.application.stats.StatsPropertyChallengeListType
import io.reactivex.internal.functions.Functions

class ChallengeViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Stays null until set; tracking accepts only 0 or 1.
     */
    private var listType: Int? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // internal mutable data
    private val updatedEvents = SingleObserverLiveData<Event<Boolean>>()

    // public live data
    val updates: LiveData<Event<Boolean>> = updatedEvents

    // internal mutable data
    private val navigationEvents =
        SingleObserverLiveData<Event<NavDirections>>()

    // public live data
    val navigation: LiveData<Event<NavDirections>> = navigationEvents

    /**
     * buffer(2, 1) pairs each size with the next one. Sizes 3 then 4 give [3, 4], which passes the
     * filter; [4, 4] or a shrinking list does not, and the size check drops any one-element
     * buffer.
     */
    init {
        // A newly sent challenge (the sent list grows) triggers an update event
        NavigationUtils.appComponent(this).sdk.challengesManager.sentChallenges.map { it.size }.buffer(2, 1).filter { it.size == 2 && it[1] > it[0] }.subscribe(
            {
                markUpdated(true)
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ).disposeBy(disposables)
    }

    /**
     * Disposing ends the sentChallenges subscription, so no update events are posted after the
     * view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Unlike selectListType, this tracks a view even when the type is unchanged.
     */
    fun setListType(listType: Int) {
        this.listType = listType
        dispatchChallengeList()
    }

    /**
     * Maps 0 to RECEIVED and 1 to SENT. Any other value, null included, throws
     * IllegalArgumentException.
     */
    private fun dispatchChallengeList() {
        val listType = when(listType) {
            0 -> StatsPropertyChallengeListType.RECEIVED
            1 -> StatsPropertyChallengeListType.SENT
            else -> throw IllegalArgumentException()
        }
        NavigationUtils.appComponent(this).statsService.track(StatsEvent.NavigationChallenges(StatsProperty.ChallengeList(listType)))
    }

    /**
     * Tracks only when the type changes, so selecting 1 twice tracks once.
     */
    fun selectListType(listType: Int) {
        if(this.listType == null || this.listType != listType) {
            this.listType = listType
            dispatchChallengeList()
        }
    }

    private fun markUpdated(updated: Boolean) = updatedEvents.postEvent(true)

    /**
     * The CreateChallenge event is tracked before the sign-in check, so it is counted for both
     * registered and other users.
     */
    fun challengeFriend() {
        NavigationUtils.appComponent(this).statsService.track(StatsEvent.CreateChallenge)

        if(NavigationUtils.appComponent(this).sdk.userManager.isSignedInAsRegisteredUser()) {
            val items = GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME
            navigationEvents.postEvent(ChallengeByNicknameDirections(items, 0))
        } else {
            navigationEvents.postEvent(PostSignInDirections(PostSignInAction.BACK_TO_PREVIOUS_FLOW))
        }
    }
}
