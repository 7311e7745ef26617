package com.torsaren.sdk.user

import kotlinx.coroutines.Deferred
import com.torsaren.sdk.model.SignedInUser

/**
 * waits for signed in user and posts correct initialized state to UserManagers state channel
 */
suspend fun UserManager.postInitialization(
        deferredUser: Deferred<SignedInUser?>
) {
    val signedInUser = deferredUser.await()
    // The state must still be Initializing after the await, or check throws IllegalStateException.
    check(state is UserManager.UserState.Initializing)

    setState(when (signedInUser) {
        null -> UserManager.UserState.SignedOut
        else -> UserManager.UserState.InitializedSignedIn(signedInUser)
    })
}
