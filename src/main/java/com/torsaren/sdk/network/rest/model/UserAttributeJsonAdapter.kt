/*
 * Reads and writes UserAttribute as an object whose single field "value" holds a free-form map.
 * The map field is required and must not be JSON null. Other fields are skipped when reading.
 * toJson writes only that field.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<UserAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    /**
     * The values are typed Any, so Moshi decodes them as plain JSON values; for example, a JSON
     * number becomes a Double.
     */
    private val valuesAdapter: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                    emptySet(), "values")

    override fun fromJson(reader: JsonReader): UserAttribute {
        reader.beginObject()
        var values: Map<String, Any?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null under "value" throws here instead of yielding an empty map.
                0 -> values = valuesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("values", "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "value" fails here, after the whole object has been consumed.
        return UserAttribute(
                values ?: throw Util.missingProperty("values", "value", reader)
        )
    }

    /**
     * A null UserAttribute throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("value")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAttribute)"
}
