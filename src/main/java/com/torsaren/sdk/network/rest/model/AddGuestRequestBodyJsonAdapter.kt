/*
 * Converts AddGuestRequestBody to and from a JSON object with keys lang and country. Reading walks
 * the object once, matching each key against options by index, and builds the body only after
 * endObject. Writing emits both keys in a fixed order. One string adapter serves both fields.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

//
// THIS CODE IS AUTOMATICALLY CREATED BY moshi-kotlin-codegen.
//
class AddGuestRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddGuestRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang", "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lang")

  override fun fromJson(reader: JsonReader): AddGuestRequestBody {
    var lang: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so reordering Options.of would remap these
      // branches; a repeated key overwrites the earlier value, and a JSON null fails at once with
      // unexpectedNull.
      when (reader.selectName(options)) {
        0 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang",
            reader)
        1 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked only here, after the whole object is read: for {"lang":"en","x":1},
    // x is skipped and then missingProperty is thrown for country.
    return AddGuestRequestBody(
        lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddGuestRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddGuestRequestBody").append(')')
    }
}
