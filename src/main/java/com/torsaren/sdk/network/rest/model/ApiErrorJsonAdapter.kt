/*
 * Converts ApiError to and from JSON with keys message and reasons. Both fields are nullable, so a
 * missing key or a JSON null leaves the field null and never fails. Unknown keys are skipped.
 * Writing emits both names in a fixed order.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

//
// THIS CODE IS AUTOMATICALLY CREATED BY moshi-kotlin-codegen.
//
class ApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "reasons")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Built as a parameterized List type so that Moshi reads each element as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "reasons")

  override fun fromJson(reader: JsonReader): ApiError {
    var message: String? = null
    var reasons: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in Options.of; if a key appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        1 -> reasons = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiError(
        message = message,
        reasons = reasons
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are passed on to the adapters; whether the name then appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("reasons")
    listOfStringAdapter.toJson(writer, value_.reasons)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
