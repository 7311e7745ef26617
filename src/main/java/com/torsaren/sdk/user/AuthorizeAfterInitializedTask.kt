/*
 * Waits for the initializing user lookup, then either creates and signs in a guest account or
 * force-refreshes the found user's tokens.
 */
package com.torsaren.sdk.user

import app.model.AuthorizationResult
import com.torsaren.sdk.model.SignedInUser
import com.torsaren.sdk.model.TokenVerificationStrategy

suspend fun UserManager.authorizeAfterInitializedTask(initialState: UserManager.UserState.Initializing): AuthorizationResult {
    val signedInUser = initialState.userTask.await()
    // The lookup may have finished while state moved on; this fails with IllegalStateException
    // unless state is Authorizing.
    check(state is UserManager.UserState.Authorizing)

    return when (signedInUser) {
        null -> createGuestAccountAndSignIn()
        else -> obtainUserWithTokensOrEnsureTokensUpToDate(
                strategy = TokenVerificationStrategy.FORCE_REFRESH_TOKEN,
                user = signedInUser, userToken = null)
    }.await()
}
