/*
 * Converts UpdateEngine values to and from JSON objects with the keys "score" and "mate", reading
 * and writing both through one nullable Int adapter taken from the Moshi instance. fromJson
 * records which keys it saw in a bit mask. If both keys appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, looked up by reflection and
 * cached in constructorRef. toJson always writes both names, in a fixed order.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class UpdateEngineJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEngine?>() {
    /**
     * The index order drives the when branches below: selectName returns 0 for "score", 1 for
     * "mate" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("score", "mate")
    /**
     * Int::class.javaObjectType asks for boxed Integer, so JSON null maps to a null Int instead of
     * failing; the adapter is shared by both keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "score"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on the
     * first lookup only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateEngine?>? = null

    override fun fromJson(reader: JsonReader): UpdateEngine? {
        var score: Int? = null
        var mate: Int? = null
        // Starts with every bit set; reading "score" clears bit 0 and "mate" clears bit 1, so
        // reading both gives -1 & ~1 & ~2 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    score = nullableIntAdapter!!.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mate = nullableIntAdapter!!.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed name and value alike, so extra fields in the JSON
                    // are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask == -4) {
            UpdateEngine(
                score = score,
                mate = mate
            )
        } else {
            // For example, {"score": 30} clears only bit 0, leaving mask -3; bit 1 still set tells
            // the defaults constructor to replace the passed null mate with its declared default.
            val localConstructor: Constructor<UpdateEngine?>? = this.constructorRef
                ?: UpdateEngine::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter list; the trailing null fills the marker
            // slot.
            localConstructor!!.newInstance(score, mate, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateEngine?) {
        // A null value throws NullPointerException with this message instead of writing JSON null.
        val nonnullValue = Objects.requireNonNull<UpdateEngine>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("score")
        nullableIntAdapter!!.toJson(writer, nonnullValue.score)
        writer.name("mate")
        nullableIntAdapter.toJson(writer, nonnullValue.mate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateEngine)"
    }
}
