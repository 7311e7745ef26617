/*
 * Converts UpdateGameStatus to and from a JSON object with a nested "result" object and a "status"
 * string. Each value is delegated to the adapter Moshi supplies for its type. fromJson clears one
 * mask bit per key read. With both keys present it calls the primary constructor. Otherwise it
 * calls the cached reflective defaults constructor so absent keys get their declared defaults.
 * toJson always emits both names in the same order.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class UpdateGameStatusJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateGameStatus?>() {
    /**
     * Index 0 is "result" and index 1 is "status"; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "status")
    /**
     * Parsing of the nested object is delegated entirely to the adapter Moshi supplies for
     * UpdateGameResult, so its key handling lives there.
     */
    private val nullableUpdateGameResultAdapter: JsonAdapter<UpdateGameResult?>? =
        moshi.adapter(UpdateGameResult::class.java, emptySet<Annotation>(), "result")
    private val nullableStringAdapter: JsonAdapter<String?>? =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "status")

    /**
     * Volatile so the reflectively found constructor is shared safely between threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateGameStatus?>? = null

    override fun fromJson(reader: JsonReader): UpdateGameStatus? {
        var result: UpdateGameResult? = null
        var status: String? = null
        // Bit 0 marks "result" and bit 1 marks "status"; reading both leaves -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableUpdateGameResultAdapter!!.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    status = nullableStringAdapter!!.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Extra keys are skipped with their values rather than causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, otherwise let the defaults constructor fill the gaps
        return if (mask == -4) {
            // Used when mask is -4, meaning both keys were present, even if either held JSON null.
            UpdateGameStatus(
                result = result,
                status = status
            )
        } else {
            // For example, {"status": "x"} clears bit 1 only, leaving mask -2, so result falls
            // back to its default null.
            val localConstructor: Constructor<UpdateGameStatus?>? = this.constructorRef
                ?: UpdateGameStatus::class.java.getDeclaredConstructor(
                    UpdateGameResult::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup's parameter order; the final null fills the marker
            // parameter.
            localConstructor!!.newInstance(result, status, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateGameStatus?) {
        // A null value throws NullPointerException with this message.
        val nonnullValue = Objects.requireNonNull<UpdateGameStatus>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        nullableUpdateGameResultAdapter!!.toJson(writer, nonnullValue.result)
        writer.name("status")
        nullableStringAdapter!!.toJson(writer, nonnullValue.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateGameStatus)"
    }
}
