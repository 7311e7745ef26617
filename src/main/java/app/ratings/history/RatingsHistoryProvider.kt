package app.ratings.history

import app.model.RatingsInfo
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.user.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

/**
 * The signed-in user's ratings per day over the last seven days (today included), from
 * GET v1/user/ratings. [refresh] loads them again; a loaded history stays shown while it reloads.
 */
class RatingsHistoryProvider(
    private val api: TokenUpdatingApiService,
    private val network: NetworkManager,
    private val users: UserManager,
) {
    private val states = BehaviorSubject.create<RatingsHistoryState>()
    val ratingsHistory: Observable<RatingsHistoryState> = states.observeOn(AndroidSchedulers.mainThread())
    private var loading: Disposable? = null

    fun refresh() {
        if (!network.online) return states.onNext(RatingsHistoryState.Offline)
        if (states.value !is RatingsHistoryState.Loaded) states.onNext(RatingsHistoryState.Loading)
        // From midnight six days ago to the last second of today, in seconds.
        val endOfDay = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 0) }
        val to = (endOfDay.timeInMillis / 1000).toInt()
        val from = to + 1 - 7 * 24 * 3600
        loading?.dispose()
        loading = rxSingle { users.stateFlow.first().user.uuid }
            .flatMap { api.getUserRatingsHistory(it, from, to) }
            .map { RatingsHistoryMapper(from, to).apply(it) as RatingsInfo }
            .subscribe({ states.onNext(RatingsHistoryState.Loaded(it)) }, { states.onNext(RatingsHistoryState.Error) })
    }
}
