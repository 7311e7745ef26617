/*
 * Response wrapper whose JSON array players becomes the required playersList of FullUser.
 */
package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayersByNicknameResponse(
        @Json(name = "players")
        val playersList: List<FullUser>
)
