/*
 * Token response with eight required fields mapped from snake_case and hyphenated JSON keys. It
 * derives an authorization header and lazily parses the access token's payload into a
 * JsonWebToken.
 */
package com.torsaren.sdk.network.rest.model

import android.util.Base64
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthorizationResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "not-before-policy") val notBeforePolicy: Int,
    @Json(name = "refresh_expires_in") val refreshExpiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "session_state") val sessionState: String,
    @Json(name = "token_type") val tokenType: String
) {
    /**
     * Joins type and token with a space: "Bearer" and "abc" give "Bearer abc".
     */
    val authorizationHeader: String
        get() = "$tokenType $accessToken"

    // Parses the payload (second dot-separated part) of the access token
    val jsonWebToken: JsonWebToken? by lazy {
        // Without a dot, getOrNull(1) gives null and parsing stops; for "h.p.s" the segment is p.
        val payloadSegment = accessToken.split(".").getOrNull(1) ?: return@lazy null
        // Bad Base64 or bad JSON throws here rather than producing null.
        val decodedPayload = Base64.decode(payloadSegment, Base64.URL_SAFE).toString(Charsets.UTF_8)
        Moshi.Builder().build()
            .adapter(JsonWebToken::class.java)
            .fromJson(decodedPayload)
    }
}
