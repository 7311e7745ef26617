/*
 * Reads and writes UpdateEloChange as a one-key JSON object. fromJson rejects a null EloChange.
 * When the key is missing, it falls back to the defaults constructor cached in constructorRef.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateEloChangeJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEloChange>() {

    private val options: JsonReader.Options = JsonReader.Options.of("EloChange")

    /**
     * This adapter is fetched for the primitive Int class, not the boxed type the other adapters
     * use.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<UpdateEloChange>? = null

    override fun fromJson(reader: JsonReader): UpdateEloChange {
        // Starts at 0 rather than null, so the defaults-constructor path below receives a non-null
        // Int when the key is absent.
        var value: Int? = 0
        reader.beginObject()
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the adapter throws through Util.unexpectedNull, naming the
                    // EloChange key, so a value that was read is never null.
                    value =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "EloChange", reader)
                    i = i and 0x00000001.inv()
                }
            }
        }
        // If the key was read, i becomes 0xfffffffe and the primary constructor runs. Without it,
        // i stays -1.
        reader.endObject()
        // Every property was read: call the primary constructor, else the defaults constructor with the mask.
        return if (i == 0xfffffffe.toInt()) UpdateEloChange(value as Int) else {
            // Example: for {} i stays -1, so bit 0 is set and the constructor ignores the passed 0
            // in favour of the default, which is also 0.
            val localConstructor: Constructor<UpdateEloChange> =
                this.constructorRef ?: UpdateEloChange::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(value, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateEloChange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EloChange")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateEloChange)"
    }
}
