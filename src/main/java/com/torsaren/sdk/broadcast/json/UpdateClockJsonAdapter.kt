/*
 * Reads and writes UpdateClock as a JSON object with the keys white, black and now. fromJson
 * records which keys appeared in a three-bit mask. It then builds the object directly or through a
 * cached defaults constructor. toJson writes the keys back in a fixed order.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateClockJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateClock>() {

    /**
     * Index order gives the mask bits: white is 0x1, black is 0x2 and now is 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("white", "black", "now")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "whiteMs")

    /**
     * now keeps the full Long range, while white and black go through the Int adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "nowMs")

    @Volatile
    private var constructorRef: Constructor<UpdateClock>? = null

    override fun fromJson(reader: JsonReader): UpdateClock {
        reader.beginObject()
        var whiteMs: Int? = null
        var blackMs: Int? = null
        var nowMs: Long? = null
        // All bits are set at the start, and each key read clears one. A JSON null still clears
        // its bit and stores null.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    whiteMs = integerAdapter.fromJson(reader)
                    i = i and 0x00000001.inv()
                }

                1 -> {
                    blackMs = integerAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }

                2 -> {
                    nowMs = longAdapter.fromJson(reader)
                    i = i and 0x00000004.inv()
                }
            }
        }
        // With all three keys read, i is 0xfffffff8.
        reader.endObject()
        // Every property was read: call the primary constructor, else the defaults constructor with the mask.
        return if (i == 0xfffffff8.toInt()) UpdateClock(whiteMs, blackMs, nowMs) else {
            // Example: if only white and now are present, bits 0 and 2 are cleared, giving i =
            // 0xfffffffa. Bit 1 is still set, so black gets its null default.
            val localConstructor: Constructor<UpdateClock> =
                this.constructorRef ?: UpdateClock::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(whiteMs, blackMs, nowMs, i, null)
        }
    }

    /**
     * A null value throws. Otherwise the keys are written in the order white, black, now.
     */
    override fun toJson(writer: JsonWriter, value: UpdateClock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("white")
        integerAdapter.toJson(writer, value.whiteMs)
        writer.name("black")
        integerAdapter.toJson(writer, value.blackMs)
        writer.name("now")
        longAdapter.toJson(writer, value.nowMs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateClock)"
    }
}
