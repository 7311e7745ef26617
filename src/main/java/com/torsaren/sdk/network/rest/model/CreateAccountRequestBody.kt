/*
 * Account sign-up payload: eight required fields sent as JSON, plus authServiceId, which alone may
 * be null.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountRequestBody(
        val username: String,
        val email: String,
        val password: String,
        val name: String,
        val familyName: String,
        val country: String,
        val language: String,
        val isEmailValidated: Boolean,
        val authServiceId: String?
)
