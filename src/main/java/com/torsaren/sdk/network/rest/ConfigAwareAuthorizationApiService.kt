/*
 * Requests OAuth tokens for the guest client from a token API built against the configured auth
 * base URL. The secret is decoded once, in the given scope, at construction. Both token calls wait
 * on that shared result before sending the client id, secret and grant type.
 */
package com.torsaren.sdk.network.rest

import app.network.api.AuthTokenApi
import com.torsaren.sdk.model.AuthorizationApiConfiguration
import com.torsaren.sdk.network.rest.model.AuthorizationResponse
import com.torsaren.sdk.util.Obfuscator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import apifactory.create as createRetrofitService

class ConfigAwareAuthorizationApiService(
    private val configuration: AuthorizationApiConfiguration,
    scope: CoroutineScope
) {
    val authorizationApi: AuthTokenApi =
        createRetrofitService(configuration.authBaseUrl, AuthTokenApi::class.java)

    /** The service account's client secret, decoded asynchronously from the obfuscated configuration value */
    private val serviceSecret =
        scope.async { Obfuscator.deobfuscate(configuration.guestKey) }

    fun getConfiguration() = configuration

    suspend fun authorizeWithServiceAccount(): AuthorizationResponse {
        // Every await returns the same decoded value, and if decoding threw, each await rethrows
        // that failure.
        val secret = serviceSecret.await()
        return authorizationApi.clientCredentialsToken(
            configuration.guestClientId,
            secret,
            "client_credentials"
        )
    }

    /**
     * The refresh grant reuses the client id and secret used for the client credentials grant.
     */
    suspend fun refreshServiceToken(refreshToken: String): AuthorizationResponse {
        val clientId = configuration.guestClientId
        val secret = serviceSecret.await()
        return authorizationApi.refreshAccessTokenWithSecret(
            refreshToken,
            clientId,
            secret,
            "refresh_token"
        )
    }
}
