/*
 * Reads and writes GameUpdateDiff with Moshi, handing each field to an adapter for its list or map
 * type. While reading, a bit mask records which fields were present. If both fields appear, the
 * data class constructor is called directly. Otherwise the Kotlin default-argument constructor is
 * looked up reflectively and cached, then called with the mask so that missing fields take their
 * empty defaults. Writing always emits both keys.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GameUpdateDiffJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameUpdateDiff>() {
    /**
     * Indexes 0 and 1 here are the cases matched on selectName in fromJson, so the order of these
     * names must stay in step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chessGame",
                "engine")

    private val updatesAdapter: JsonAdapter<List<UpdateChessGame>> =
            moshi.adapter<List<UpdateChessGame>>(Types.newParameterizedType(List::class.java,
            UpdateChessGame::class.java)
    , kotlin.collections.emptySet(), "updates")

    private val engineAdapter: JsonAdapter<Map<String, UpdateEngine>> =
        moshi.adapter<Map<String, UpdateEngine>>(Types.newParameterizedType(Map::class.java,
            String::class.java,
        UpdateEngine::class.java), kotlin.collections.emptySet(), "engine")

    @Volatile
    private var constructorRef: Constructor<GameUpdateDiff>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GameUpdateDiff")
        append(')') }

    override fun fromJson(reader: JsonReader): GameUpdateDiff {
        var updates: List<UpdateChessGame>? = null
        var engine: Map<String, UpdateEngine>? = null
        // All bits start set; reading a field clears its bit, and any bit left set tells the
        // default constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for this field throws rather than falling back to the
                // empty default.
                0 -> {
                        // updates was defaulted to emptyList()
                        updates = updatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updates",
                                "chessGame", reader)
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                    1 -> {
                        // engine was defaulted to emptyMap()
                        engine = engineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engine",
                                "engine", reader)
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        reader.endObject()
        // -4 has bits 0 and 1 cleared, meaning both fields were read. Example: only chessGame
        // present leaves mask -2, which takes the reflective path with engine defaulted to an
        // empty map.
        return when (mask0) {
            -4 -> GameUpdateDiff(
                    updates = updates!!,
                    engine = engine!!
            )
            else -> {
                // The lookup happens once and is stored in the volatile field, so other threads
                // see the cached constructor.
                val localConstructor = constructorRef ?:
                        GameUpdateDiff::class.java.getDeclaredConstructor(List::class.java,
                        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
                localConstructor.newInstance(updates,
                        engine,
                        mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: GameUpdateDiff?) {
        // Null values are refused here; wrapping the adapter with nullSafe is the way to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chessGame")
        updatesAdapter.toJson(writer, value.updates)
        writer.name("engine")
        engineAdapter.toJson(writer, value.engine)
        writer.endObject()
    }

}
