package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser

import fe.f_2
import fe.h

/**
 * Read and written under the JSON key players, not playersList.
 */
@h(generateAdapter = true)
data class PlayersByNicknameResponse(
        @f_2(name = "players")
        val playersList: List<FullUser>
)
