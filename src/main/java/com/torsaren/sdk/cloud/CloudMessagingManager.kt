/*
 * Registers the device push token with the backend for the current user. A shared flow holds the
 * newest token from updateToken. The init coroutine combines it with the user stream, deduplicated
 * by uuid, and for each pair waits for the network to be online before calling the API.
 * collectLatest cancels a pending wait or call when a newer user or token arrives.
 */
package com.torsaren.sdk.cloud

import com.torsaren.sdk.challenges.ChallengesManager
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class CloudMessagingManager(
    userManager: UserManager,
    networkManager: NetworkManager,
    tokenUpdatingApiService: TokenUpdatingApiService,
    val challengesManager: ChallengesManager,
    val scope: CoroutineScope
) {

    /**
     * Replay of one lets the combine in init receive a token emitted before it subscribed.
     */
    private val tokenFlow: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST //keep only the newest token
    )

    init {
        scope.launch {
            val userFlow = userManager.stateFlow
                .map { it.user }
                .distinctUntilChanged { old, new -> old.uuid == new.uuid }

            //register the push token once both a user and a token are known
            userFlow
                .combine(
                    tokenFlow.asSharedFlow()
                ) { user, pushToken ->
                    Pair(user, pushToken)
                }
                .collectLatest { (user, pushToken) ->
                    //no registration for offline, guest or broadcast users
                    when {
                        // Skipped ids cover exact matches and any uuid with the prefix, for
                        // example "broadcast-player-7".
                        user.uuid == "offline-opponent" ||
                        user.uuid == "guest" ||
                        user.uuid.startsWith("broadcast-player-") -> return@collectLatest
                        else -> {
                            // A newer user or token cancels this wait through collectLatest, so a
                            // stale pair is never registered.
                            networkManager.observeOnline().await()

                            tokenUpdatingApiService.registerForPushNotifications(
                                user.uuid,
                                pushToken
                            )
                        }
                    }
                }
        }
    }

    fun updateToken(token: String) {
        // Launching lets non-suspending callers hand over a token; dropping the oldest value keeps
        // emit from suspending.
        scope.launch { tokenFlow.emit(token) }
    }

    /**
     * New collectors first receive the last token replayed.
     */
    val tokens: Flow<String> = tokenFlow
}
