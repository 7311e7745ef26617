/*
 * Reads and writes StatusCodeApiResponse for one concrete data type, which is supplied through the
 * types array. The status code comes from the JSON field "type" and is required and non-null. Data
 * and error may be absent or null. Unknown fields are skipped. toJson writes all three fields, so
 * absent values are written as JSON nulls.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class StatusCodeApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<StatusCodeApiResponse<T>>() {
    init {
        // Exactly one type must be given, matching the single type parameter T; any other count
        // fails when the adapter is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
        }
    }

    private val options = JsonReader.Options.of("type", "data", "error")
    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")
    /**
     * Decodes the data field with whatever adapter Moshi holds for types[0].
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
    private val errorAdapter: JsonAdapter<ApiError?> = moshi.adapter(ApiError::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): StatusCodeApiResponse<T> {
        reader.beginObject()
        var statusCode: Int? = null
        var data: T? = null
        var error: ApiError? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "type" throws, because the status code has no default.
                0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "type", reader)
                // Unlike the status code, a null or absent data field is kept as null.
                1 -> data = dataAdapter.fromJson(reader)
                2 -> error = errorAdapter.fromJson(reader)
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "type" never appeared, the exception names both the property statusCode and the JSON
        // key "type".
        return StatusCodeApiResponse(
                statusCode = statusCode ?: throw Util.missingProperty("statusCode", "type", reader),
                data = data,
                error = error)
    }

    override fun toJson(writer: JsonWriter, value_: StatusCodeApiResponse<T>?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatusCodeApiResponse)"
}
