/*
 * Maps an opening's five string fields and its premium flag to a JSON object, with all six keys
 * required and non-null. The five strings are kept in an array indexed by their position in
 * options, so reading, the missing-key checks and writing all follow that one order. The flag, at
 * position 5, goes through its own Boolean adapter.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi looks up for @JsonClass(generateAdapter = true), in the shipped adapters' form. */
class RemoteOpeningJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOpening>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("fen", "eco", "name", "variation", "moves", "requires_premium")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fen")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "requiresPremium")

    override fun fromJson(reader: JsonReader): RemoteOpening {
        // Slots 0 to 4 mirror the first five options: fen, eco, name, variation, moves.
        val strings = arrayOfNulls<String>(5)
        var requiresPremium: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields only -1 to 5, so else handles exactly indexes 0 to 4; e.g. a
            // variation key gives 3 and fills strings[3]. The error reports use the JSON key both
            // as the property name and as the JSON name.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                5 -> requiresPremium = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requiresPremium", "requires_premium", reader)
                else -> strings[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(options.strings()[index], options.strings()[index], reader)
            }
        }
        reader.endObject()
        val names = options.strings()
        fun string(i: Int) = strings[i] ?: throw Util.missingProperty(names[i], names[i], reader)
        // Arguments are checked left to right, so when several keys are missing, the one reported
        // is the lowest index.
        return RemoteOpening(
            string(0), string(1), string(2), string(3), string(4),
            requiresPremium ?: throw Util.missingProperty("requiresPremium", "requires_premium", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteOpening?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        listOf(value.fen, value.eco, value.name, value.variation, value.moves).forEachIndexed { i, s ->
            writer.name(options.strings()[i])
            stringAdapter.toJson(writer, s)
        }
        writer.name("requires_premium")
        booleanAdapter.toJson(writer, value.requiresPremium)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOpening)"
}
