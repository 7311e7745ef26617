/*
 * Converts ApiResponse<T> to and from JSON with keys data and error, handing the data value to an
 * adapter for the concrete T. Moshi passes the type arguments in types, so ApiResponse<String>
 * arrives as an array holding the String type. Both fields are optional: an empty object yields
 * ApiResponse(null, null), and unknown keys are skipped.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

//
// THIS CODE IS AUTOMATICALLY CREATED BY moshi-kotlin-codegen.
//
class ApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiResponse<T>>() {
  /**
   * The data adapter is built from types[0], so exactly one type argument must be checked here,
   * before the property initialisers below run.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  private val errorAdapter: JsonAdapter<ApiError> = moshi.adapter(ApiError::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var data: T? = null
    var error: ApiError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites the earlier value; a key such as "meta" falls to the
        // skip branch.
        0 -> data = dataAdapter.fromJson(reader)
        1 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponse<T>(
        data = data,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }
}
