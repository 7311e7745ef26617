/*
 * Backs an opponent search screen. Nicknames from submitNickname are debounced, looked up through
 * the API, filtered to other human players and published as users. The stream is built in init and
 * starts with the nickname from the GameEntry arguments, so an initial lookup runs before any
 * input. startSearch separately posts that initial nickname once as an event, and onCleared
 * disposes the subscription.
 */
package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import extensions.app as appContainer
import app.model.Optional
import app.model.User
import app.model.UserInfo
import io.reactivex.rxkotlin.addTo
import app.rx.onNextOptional
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.sdk.model.GamePoolType
import com.torsaren.sdk.model.UserType
import com.torsaren.sdk.network.rest.model.PlayersByNicknameResponse
import io.reactivex.internal.operators.observable.ObservableDebounceTimed
import io.reactivex.internal.operators.observable.ObservableWithLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class SearchOpponentViewModel(
    application: Application,
    args: GameEntry
) : AndroidViewModel(application) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val nicknameInput = PublishSubject.create<Optional<String>>()

    private val nickname = args.nickname
    /**
     * Read once at construction; the !! throws if the pool state has no value yet.
     */
    val poolType: GamePoolType = appContainer().sharedPrefs.poolState.value!!.category

    private val usersState = androidx.lifecycle.w_2<List<User>>(emptyList())
    val users: LiveData<List<User>> = usersState

    private val nicknameSubject = SingleObserverLiveData<Event<String>>()
    val nicknameEvents: LiveData<Event<String>> = nicknameSubject

    fun submitNickname(nickname: String?) {
        nicknameInput.onNextOptional(nickname)
    }

    // Makes sure the initial nickname is posted only once.
    private var hasSearched = false

    /**
     * Does nothing for a null or empty initial nickname. After the first post, later calls are
     * ignored even if the screen asks again.
     */
    fun startSearch() {
        if (!nickname.isNullOrEmpty() && !hasSearched) {
            hasSearched = true
            nicknameSubject.postEvent(nickname)
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private companion object {
        const val TAG = "SearchOpponentViewModel"
    }

    init {
        // Waits until input has been quiet for 200 ms on the io scheduler, so typing "abc" quickly
        // triggers one lookup for "abc" rather than three. switchMapSingle discards an earlier
        // lookup's result once a newer nickname arrives.
        val searchResults = ObservableDebounceTimed(nicknameInput, 200L, TimeUnit.MILLISECONDS, Schedulers.io())
            .startWith(Optional(nickname))
            .hide()
            .switchMapSingle(::searchUsersOf)
            .observeOn(AndroidSchedulers.mainThread())
        // Each result list is paired with the latest user info. Results emitted before the user
        // provider has produced any value are dropped rather than posted.
        ObservableWithLatestFrom(
            searchResults,
            ::filterOpponentsOf,
            appContainer().sdk.userProvider.observeUserInfo()
        )
            .subscribe(this::postUsers, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Removes the signed-in user, matched by uuid, and any account whose type is not HUMAN.
     */
    private fun filterOpponentsOf(users: List<User>, p: UserInfo): List<User> {
        return p.let { info ->
            users.filter { it.uuid != info.user.uuid && it.type == UserType.HUMAN }
        }
    }

    /**
     * A null or empty nickname resolves to an empty list without a network call. A failed request
     * also yields an empty list, so a lookup failure never ends the search stream.
     */
    private fun searchUsersOf(optNickname: Optional<String>): SingleSource<List<User>> = optNickname
        .value?.takeIf { it.isNotEmpty() }
        ?.let { n ->
            appContainer().sdk.tokenUpdatingApiService.getUsersByNickname(n).map(::extractPlayersOf)
                .doOnError { _: Throwable -> }
                .onErrorReturnItem(emptyList())
        }
        ?: Single.just(emptyList())

    private fun extractPlayersOf(response: PlayersByNicknameResponse): List<User> {
        return response.playersList
    }

    private fun postUsers(u: List<User>) {
        usersState.l(u)
    }
}
