package com.torsaren.sdk.network.rest.model

import fe.f_2
import fe.h

/**
 * Every claim is nullable, so a token lacking any still parses.
 */
@h(generateAdapter = true)
data class JsonWebToken(
    val uuid: String?,
    @f_2(name = "given_name")
    val givenName: String?,
    @f_2(name = "family_name")
    val familyName: String?,
    @f_2(name = "email")
    val email: String?,
    @f_2(name = "sub")
    val keycloakUserId: String?
)
