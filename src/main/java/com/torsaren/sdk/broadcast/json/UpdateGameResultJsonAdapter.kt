/*
 * Converts UpdateGameResult to and from a JSON object with "white" and "black" keys, both through
 * one nullable Float adapter from Moshi. fromJson marks each key it reads in a two-bit mask. If
 * both keys were read, it uses the primary constructor. Otherwise it uses the reflective defaults
 * constructor cached in constructorRef, which fills the missing property with its default. toJson
 * writes both names every time, in a fixed order.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class UpdateGameResultJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateGameResult?>() {
    /**
     * selectName returns 0 for "white", 1 for "black" and -1 for anything else, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("white", "black")
    /**
     * Float::class.javaObjectType requests boxed Float so a JSON null reads as null; the same
     * adapter handles both keys.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?>? = moshi.adapter(
        Float::class.javaObjectType,
        emptySet<Annotation>(),
        "white"
    )

    /**
     * Volatile so one thread's cached constructor is visible to others; concurrent first calls
     * just repeat the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateGameResult?>? = null

    override fun fromJson(reader: JsonReader): UpdateGameResult? {
        var white: Float? = null
        var black: Float? = null
        // Bit 0 tracks "white" and bit 1 tracks "black"; both read gives -1 & ~1 & ~2 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    white = nullableFloatAdapter!!.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    black = nullableFloatAdapter!!.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unrecognised keys and their values are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask == -4) {
            // Taken only when mask is -4, so both values came from the JSON, even if either was
            // null.
            UpdateGameResult(
                white = white,
                black = black
            )
        } else {
            // For example, {"white": 1.0} clears only bit 0, leaving mask -2, so black takes its
            // default null.
            val localConstructor: Constructor<UpdateGameResult?>? = this.constructorRef
                ?: UpdateGameResult::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor!!.newInstance(white, black, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateGameResult?) {
        // Null input throws NullPointerException instead of writing JSON null.
        val nonnullValue = Objects.requireNonNull<UpdateGameResult>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("white")
        nullableFloatAdapter!!.toJson(writer, nonnullValue.white)
        writer.name("black")
        nullableFloatAdapter.toJson(writer, nonnullValue.black)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateGameResult)"
    }
}
