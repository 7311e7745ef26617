package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fe.*
import fe.m_2

import he.b_2

class PlayersByNicknameResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlayersByNicknameResponse>() {
    /**
     * Matches the wire name, not the property name playersList.
     */
    private val options = JsonReader.Options.of("players")

    /**
     * Each element is read by whatever adapter moshi supplies for FullUser.
     */
    private val listOfFullUserAdapter = moshi.adapter<List<FullUser>>(m_2.e(
            List::class.java, FullUser::class.java), emptySet(), "playersList")

    /**
     * players is required: explicit null throws in the loop, absence throws on return; an empty
     * list is accepted.
     */
    override fun fromJson(reader: JsonReader): PlayersByNicknameResponse {
        reader.f()
        var playersList: List<FullUser>? = null
        while (reader.C()) {
            when (reader.z0(options)) {
                0 -> playersList = (listOfFullUserAdapter.a(reader) ?: throw b_2.o("playersList",
                        "players", reader)).also { playersList = it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.G0()
                    reader.J0()
                }
            }
        }
        reader.l()
        return PlayersByNicknameResponse(playersList = playersList ?: throw b_2.h("playersList", "players", reader))
    }

    override fun toJson(writer: k_2, value: PlayersByNicknameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.F("players")
        listOfFullUserAdapter.f(writer, value.playersList)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayersByNicknameResponse)"
}
