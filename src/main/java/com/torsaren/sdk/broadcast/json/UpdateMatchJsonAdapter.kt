/*
 * Converts UpdateMatch to and from a JSON object whose single "games" key holds an object of game
 * updates keyed by string. The map is handled by a parameterized Map adapter from Moshi, which
 * parses each value as an UpdateGame. fromJson uses a one-bit mask to choose the primary
 * constructor when "games" was read. Otherwise it uses the cached defaults constructor, which
 * supplies an empty map. A JSON null for games is rejected.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class UpdateMatchJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateMatch?>() {
    /**
     * Only "games" is recognised, at index 0; every other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("games")
    /**
     * The parameterized type Map<String, UpdateGame> makes Moshi read JSON object keys as map keys
     * and each value through UpdateGame's adapter.
     */
    private val mapOfStringAndUpdateGameAdapter: JsonAdapter<Map<String, UpdateGame>>? =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                UpdateGame::class.java
            ),
            emptySet<Annotation>(),
            "games"
        )

    /**
     * Volatile so the cached constructor is visible across threads; a first-call race only repeats
     * the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateMatch?>? = null

    override fun fromJson(reader: JsonReader): UpdateMatch? {
        var games: Map<String, UpdateGame>? = null
        // Only bit 0 is used: it is cleared when "games" is read, turning -1 into -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null for games throws an exception naming the property and reader path,
                    // because the property type forbids null.
                    games = mapOfStringAndUpdateGameAdapter!!.fromJson(reader)
                        ?: throw Util.unexpectedNull("games", "games", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask == -2) {
            // mask -2 means games was read and is non-null, so the cast cannot fail.
            UpdateMatch(
                games = games as Map<String, UpdateGame>
            )
        } else {
            // Reached when "games" is absent, for example input {}; mask stays -1, the null games
            // is ignored, and the defaults constructor supplies the empty map.
            val localConstructor: Constructor<UpdateMatch?>? = this.constructorRef
                ?: UpdateMatch::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor!!.newInstance(games, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateMatch?) {
        // Null input throws NullPointerException with this message.
        val nonnullValue = Objects.requireNonNull<UpdateMatch>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("games")
        mapOfStringAndUpdateGameAdapter!!.toJson(writer, nonnullValue.games)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateMatch)"
    }
}
