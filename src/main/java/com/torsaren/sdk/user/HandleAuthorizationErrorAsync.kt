package com.torsaren.sdk.user

import app.model.AuthorizationResult
import retrofit2.HttpException

suspend fun UserManager.handleAuthorizationErrorAsync(
        block: suspend () -> AuthorizationResult,
        previousState: UserManager.UserState
) : AuthorizationResult {
    return try {
        block()
    } catch (e: Exception) {
        // Unwraps FetchUserException to its cause; if the cause is null, e itself is used.
        val exception = (e as? FetchUserException)?.cause ?: e

        // kick user out if tokens are invalid
        if (exception is HttpException && exception.code() in 400..499) {
            database.signedInUserDao().updateSignedInUser(null)
            setState(UserManager.UserState.SignedOut)
            throw exception
        }

        if (previousState is UserManager.SignedInUserProvider) {
            // keep signed in user from previous state
            val fullVerifiedUser = (e as? FetchUserException)?.user
            val signInUser = fullVerifiedUser ?: previousState.user
            setState(UserManager.UserState.InitializedSignedIn(signInUser))
        } else {
            // in case of any other random exception, kick user out
            database.signedInUserDao().updateSignedInUser(null)
            setState(UserManager.UserState.SignedOut)
        }

        // Every non-4xx path rethrows the unwrapped exception, never the wrapper.
        throw exception
    }
}
