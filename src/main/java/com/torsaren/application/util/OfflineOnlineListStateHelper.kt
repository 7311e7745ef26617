package com.torsaren.application.util

import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.NetworkStatus
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/**
 * A helper class to track the content list state based on connectivity.
 *
 * If the device is OFFLINE:
 *  - transition to [DISABLED_NO_CONNECTION]
 *
 * If the device is ONLINE:
 *  - if current state is [DISABLED_NO_CONNECTION]:
 *      - transition to BEFORE the list has started showing items -> [DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED]
 *      - transition to AFTER the list has started showing items -> [ENABLED]
 *  - if current state is anything else, do nothing.
 */
class OfflineOnlineListStateHelper(networkManager: NetworkManager) {

    enum class ListState(val enabled: Boolean) {
        DISABLED_NO_CONNECTION(false),
        DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED(false),
        ENABLED(true);
    }

    /**
     * The starting state comes from connectivity at construction. When online, it starts ENABLED
     * directly and skips the unconfirmed state.
     */
    val stateSubject = BehaviorSubject.createDefault(
        when (networkManager.online) {
            true -> ListState.ENABLED
            false -> ListState.DISABLED_NO_CONNECTION
        }
    )
    val enabled: Observable<Boolean> = stateSubject.map { it.enabled }.hide()

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val isEnabled
        get() = stateSubject.value?.enabled ?: false

    init {
        disposables.add(
            networkManager.status.asObservable().map { it != NetworkStatus.OFFLINE }.subscribe { online ->
                    when {
                        // Going offline always disables the list, whatever the current state.
                        online == false -> {
                            stateSubject.onNext(ListState.DISABLED_NO_CONNECTION)
                        }
                        // Being online only changes the state when coming from
                        // DISABLED_NO_CONNECTION. An ENABLED or still-unconfirmed list is left
                        // alone.
                        stateSubject.value == ListState.DISABLED_NO_CONNECTION -> {
                            stateSubject.onNext(ListState.DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED)
                        }
                    }
                }
        )
    }

    /**
     * Has no effect unless the list is waiting for confirmation, so it cannot enable a list while
     * offline.
     */
    fun confirmList() {
        if (stateSubject.value == ListState.DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED) {
            stateSubject.onNext(ListState.ENABLED)
        }
    }

}
