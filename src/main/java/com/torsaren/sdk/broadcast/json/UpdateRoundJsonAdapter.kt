/*
 * Reads and writes UpdateRound as a JSON object whose single matches key holds an object of
 * UpdateMatch values keyed by string.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateRoundJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateRound>() {
    private val options: JsonReader.Options = JsonReader.Options.of("matches")

    /**
     * Moshi resolves the Map<String, UpdateMatch> type here, so each value is parsed by whatever
     * adapter Moshi has for UpdateMatch.
     */
    private val matchesAdapter: JsonAdapter<Map<String, UpdateMatch>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            UpdateMatch::class.java), emptySet(), "matches")

    override fun fromJson(reader: JsonReader): UpdateRound {
        // Stays null until the key is seen, so an absent key gives an empty map, but an explicit
        // JSON null throws.
        var matches: Map<String, UpdateMatch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> matches = matchesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matches",
                    "matches", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return UpdateRound(
                matches ?: emptyMap()
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateRound?) {
        // Null rounds are rejected instead of written as JSON null, and matches is always written,
        // even when empty.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matches")
        matchesAdapter.toJson(writer, value.matches)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateRound)"
}
