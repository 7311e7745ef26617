/*
 * Wraps the user object sent under the JSON field "player", which is required.
 */
package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
        @Json(name = "player")
        val fullUser: FullUser
)
