/*
 * Turns a Facebook login into a suspend call and hands the resulting token to the user manager.
 * obtainFacebookAccessToken registers a fresh callback, logs out and starts the login. It then
 * suspends until FacebookLoginCallback resumes it. signIn then exchanges the token.
 */
package com.torsaren.application.profile.sign_in

import android.app.Activity

import androidx.activity.result.ActivityResultRegistryOwner

import com.torsaren.sdk.model.ExternalTokenType
import com.torsaren.sdk.user.UserManager
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object FacebookAuthController {

    suspend fun obtainFacebookAccessToken(activity: Activity): AccessToken? {
        // A new manager per call, unregistered in finally whether the login succeeds, is
        // cancelled, fails or the coroutine is cancelled.
        val callbackManager = CallbackManagerImpl()
        return try {
            suspendCancellableCoroutine { continuation ->
                LoginManager.getInstance().apply {
                    registerCallback(callbackManager, FacebookLoginCallback(continuation))
                    // Drop any previous Facebook session before starting a new login
                    logOut()
                    // The activity must implement ActivityResultRegistryOwner, or this cast throws
                    // ClassCastException.
                    logIn(activity as ActivityResultRegistryOwner, callbackManager, listOf("public_profile", "email"))
                }
            }
        } finally {
            LoginManager.getInstance().unregisterCallback(callbackManager)
        }
    }

    suspend fun signIn(activity: Activity, manager: UserManager): Boolean {
        // A cancelled login returns false without contacting the user manager; exceptions from the
        // login or the exchange propagate to the caller.
        val accessToken = obtainFacebookAccessToken(activity) ?: return false
        manager.signInWithExternalToken(accessToken.token, ExternalTokenType.FACEBOOK)
        return true
    }

    private class FacebookLoginCallback(
            private val continuation: CancellableContinuation<AccessToken?>
    ) : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            continuation.resume(result.accessToken)
        }

        override fun onCancel() {
            // Cancellation resumes with null rather than throwing, which signIn turns into false.
            continuation.resume(null)
        }

        override fun onError(error: FacebookException) {
            continuation.resumeWithException(error)
        }
    }
}
