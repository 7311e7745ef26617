/*
 * Adapts the coroutine-based UserManager to the RxJava AuthRepository interface, exposing its
 * state flow as an Observable and its authorize call as a Single, both on the main dispatcher.
 */
package com.torsaren.sdk.user

import app.model.AuthRepository
import app.model.AuthorizationResult
import app.model.UserInfo
import com.torsaren.sdk.model.TokenVerificationStrategy
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle

class RxUserManager(private val userManager: UserManager) : AuthRepository {

    private val states = userManager.stateFlow.asObservable(Dispatchers.Main)

    override fun observeUserInfo(): Observable<UserInfo> = states

    override fun authorize(strategy: TokenVerificationStrategy): Single<AuthorizationResult> {
        // The call runs when the Single is subscribed, and a thrown exception reaches the
        // subscriber as onError.
        return rxSingle(Dispatchers.Main) { userManager.authorize(strategy) }
    }
}
