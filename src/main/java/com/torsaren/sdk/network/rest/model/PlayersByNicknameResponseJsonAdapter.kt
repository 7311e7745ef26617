/*
 * Converts PlayersByNicknameResponse from and to a JSON object whose only meaningful key is
 * players. fromJson decodes that array with a List<FullUser> adapter, skips other keys, and fails
 * when players is null or missing. toJson writes the list back under players. How each FullUser is
 * read or written is left to whatever adapter Moshi resolves for that type.
 */
package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PlayersByNicknameResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlayersByNicknameResponse>() {
    private val options = JsonReader.Options.of("players")

    private val listOfFullUserAdapter = moshi.adapter<List<FullUser>>(Types.newParameterizedType(
            List::class.java, FullUser::class.java), emptySet(), "playersList")

    override fun fromJson(reader: JsonReader): PlayersByNicknameResponse {
        reader.beginObject()
        var playersList: List<FullUser>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors give both the property name, playersList, and the JSON key, players,
                // because the two differ.
                0 -> playersList = (listOfFullUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playersList",
                        "players", reader)).also { playersList = it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty players array yields an empty list, not an error.
        return PlayersByNicknameResponse(playersList = playersList ?: throw Util.missingProperty("playersList", "players", reader))
    }

    override fun toJson(writer: JsonWriter, value: PlayersByNicknameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("players")
        listOfFullUserAdapter.toJson(writer, value.playersList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayersByNicknameResponse)"
}
