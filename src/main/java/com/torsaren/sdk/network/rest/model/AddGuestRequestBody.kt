/*
 * Request body carrying a language and a country, both required strings.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddGuestRequestBody(
    val lang: String,
    val country: String
)
