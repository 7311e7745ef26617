/*
 * Reads and writes TournamentUpdateDiff with Moshi, handing the rounds map to a nested adapter. A
 * one-bit mask tracks whether rounds was read. When it was, the constructor is called directly.
 * When it was not, a reflectively found default-argument constructor is cached and called so that
 * rounds becomes an empty map.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TournamentUpdateDiffJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TournamentUpdateDiff>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("rounds")

    private val roundsAdapter: JsonAdapter<Map<String, UpdateRound>> =
            moshi.adapter<Map<String, UpdateRound>>(Types.newParameterizedType(Map::class.java,
            String::class.java,
            UpdateRound::class.java),
            kotlin.collections.emptySet(), "rounds")

    @Volatile
    private var constructorRef: Constructor<TournamentUpdateDiff>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TournamentUpdateDiff")
        append(')') }

    override fun fromJson(reader: JsonReader): TournamentUpdateDiff {
        var rounds: Map<String, UpdateRound>? = null
        // Bit 0 stays set unless rounds is read, which tells the default constructor to use the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for rounds throws instead of becoming an empty map.
                0 -> {
                        // rounds was defaulted to emptyMap()
                        rounds = roundsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rounds",
                                "rounds", reader)
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        reader.endObject()
        // -2 means bit 0 was cleared because rounds was present; an object without rounds keeps -1
        // and goes to the reflective branch.
        return when (mask0) {
            -2 -> TournamentUpdateDiff(
                    rounds = rounds!!
            )
            else -> {
                // Cached after the first lookup; the volatile field makes the stored constructor
                // visible across threads.
                val localConstructor = constructorRef ?:
                        TournamentUpdateDiff::class.java.getDeclaredConstructor(Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
                localConstructor.newInstance(rounds,
                        mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TournamentUpdateDiff?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rounds")
        roundsAdapter.toJson(writer, value.rounds)
        writer.endObject()
    }

}
