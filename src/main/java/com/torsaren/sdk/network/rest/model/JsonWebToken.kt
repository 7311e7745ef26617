/*
 * Token claims, all nullable, whose JSON keys such as given_name and sub map to camel-case
 * properties.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonWebToken(
    val uuid: String?,
    @Json(name = "given_name")
    val givenName: String?,
    @Json(name = "family_name")
    val familyName: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "sub")
    val keycloakUserId: String?
)
