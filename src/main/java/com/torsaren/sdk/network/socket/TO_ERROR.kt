package com.torsaren.sdk.network.socket

import app.model.AuthorizationResult
import io.reactivex.functions.Function

/** Maps an authorization result to the access token the pairing socket connects with. */
object TO_ERROR : Function<AuthorizationResult, AccessToken> {
    override fun apply(result: AuthorizationResult) = AccessToken(result.user.fullUser.uuid, result.authToken.value)
}
