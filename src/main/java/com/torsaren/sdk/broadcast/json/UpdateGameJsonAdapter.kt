/*
 * Reads and writes UpdateGame as a JSON object with six keys. Each value goes to an adapter that
 * Moshi supplies for its type: nested objects for clock, engine and gameStatus, strings for both
 * FEN fields, and a string list for lastMoves. fromJson clears one bit of mask0 for each key it
 * reads. When all six keys were read, it calls the primary constructor. Otherwise it calls the
 * reflective defaults constructor cached in constructorRef. lastMoves is the only key whose JSON
 * null is rejected. toJson writes all six names in fixed order.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class UpdateGameJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateGame?>() {
    /**
     * Position in this list is both the selectName index and the mask bit: clock is bit 0 (value
     * 1), up to lastMoves at bit 5 (value 32).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clock",
        "currentFen",
        "earlierFen",
        "engine",
        "gameStatus",
        "lastMoves"
    )
    private val nullableUpdateClockAdapter: JsonAdapter<UpdateClock?>? = moshi.adapter(
        UpdateClock::class.java,
        emptySet<Annotation>(),
        "clock"
    )

    /**
     * One nullable String adapter serves both currentFen and earlierFen.
     */
    private val nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "currentFen"
    )
    private val nullableUpdateEngineAdapter: JsonAdapter<UpdateEngine?>? = moshi.adapter(
        UpdateEngine::class.java,
        emptySet<Annotation>(),
        "engine"
    )
    private val nullableUpdateGameStatusAdapter: JsonAdapter<UpdateGameStatus?>? = moshi.adapter(
        UpdateGameStatus::class.java,
        emptySet<Annotation>(),
        "gameStatus"
    )
    /**
     * Types.newParameterizedType describes List<String> so Moshi returns a collection adapter that
     * parses each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>>? = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet<Annotation>(),
        "lastMoves"
    )

    /**
     * Volatile so the reflectively found constructor, once stored, is visible across threads; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateGame?>? = null

    override fun fromJson(reader: JsonReader): UpdateGame? {
        var clock: UpdateClock? = null
        var currentFen: String? = null
        var earlierFen: String? = null
        var engine: UpdateEngine? = null
        var gameStatus: UpdateGameStatus? = null
        // Nullable here though the property is not: if the key never appears, null is passed and
        // the defaults constructor substitutes the empty list.
        var lastMoves: List<String>? = null
        // All bits start set; each key read clears its own bit, and a repeated key clears the same
        // bit again while its later value overwrites the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clock = nullableUpdateClockAdapter!!.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    currentFen = nullableStringAdapter!!.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    earlierFen = nullableStringAdapter!!.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    engine = nullableUpdateEngineAdapter!!.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    gameStatus = nullableUpdateGameStatusAdapter!!.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // A JSON null for lastMoves throws an exception naming the property and the
                    // reader's path, since the property type forbids null.
                    lastMoves = listOfStringAdapter!!.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastMoves", "lastMoves", reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask0 == -64) {
            // Reached only when mask0 equals -64, that is -1 with its low six bits cleared,
            // meaning every key was read and the cast of lastMoves cannot fail.
            UpdateGame(
                clock = clock,
                currentFen = currentFen,
                earlierFen = earlierFen,
                engine = engine,
                gameStatus = gameStatus,
                lastMoves = lastMoves as List<String>
            )
        } else {
            // For example, JSON with only currentFen and lastMoves clears bits 1 and 5, giving
            // mask0 = -1 - 2 - 32 = -35; the defaults constructor then uses declared defaults for
            // clock, earlierFen, engine and gameStatus.
            val localConstructor: Constructor<UpdateGame?>? = this.constructorRef
                ?: UpdateGame::class.java.getDeclaredConstructor(
                    UpdateClock::class.java,
                    String::class.java,
                    String::class.java,
                    UpdateEngine::class.java,
                    UpdateGameStatus::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Argument order must match the parameter types passed to getDeclaredConstructor;
            // mask0 selects the defaults and the final null fills the marker parameter.
            localConstructor!!.newInstance(
                clock,
                currentFen,
                earlierFen,
                engine,
                gameStatus,
                lastMoves,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateGame?) {
        // Null input throws NullPointerException; nullable writing needs the nullSafe wrapper
        // named in the message.
        val nonnullValue = Objects.requireNonNull<UpdateGame>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clock")
        nullableUpdateClockAdapter!!.toJson(writer, nonnullValue.clock)
        writer.name("currentFen")
        nullableStringAdapter!!.toJson(writer, nonnullValue.currentFen)
        writer.name("earlierFen")
        nullableStringAdapter.toJson(writer, nonnullValue.earlierFen)
        writer.name("engine")
        nullableUpdateEngineAdapter!!.toJson(writer, nonnullValue.engine)
        writer.name("gameStatus")
        nullableUpdateGameStatusAdapter!!.toJson(writer, nonnullValue.gameStatus)
        writer.name("lastMoves")
        // Written through the list adapter; the property is non-null, so an empty list writes an
        // empty JSON array.
        listOfStringAdapter!!.toJson(writer, nonnullValue.lastMoves)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateGame)"
    }
}
