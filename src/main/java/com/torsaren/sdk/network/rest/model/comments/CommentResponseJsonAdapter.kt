/*
 * Reads and writes CommentResponse JSON, passing the nested comment object to Moshi's CommentModel
 * adapter. fromJson requires both keys, skips unknown ones and fails on explicit nulls. toJson
 * writes comment, then serverTime.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "serverTime")

  private val commentAdapter: JsonAdapter<CommentModel> = moshi.adapter(CommentModel::class.java,
      emptySet(), "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serverTime")

  override fun fromJson(reader: JsonReader): CommentResponse {
    var comment: CommentModel? = null
    var serverTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If comment appears twice, each object is parsed and the second one replaces the first.
        0 -> comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        1 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only serverTime reaches here with comment still null and throws a
    // missing-property error.
    return CommentResponse(
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
    }
}
