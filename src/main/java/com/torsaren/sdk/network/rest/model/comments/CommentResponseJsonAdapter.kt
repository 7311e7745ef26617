package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import he.b_2

class CommentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentResponse>() {
  /**
   * selectName returns the position in this list: 0 is comment, 1 is serverTime.
   */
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
        // A nested comment that is JSON null fails here; one that is absent fails at construction.
        0 -> comment = commentAdapter.fromJson(reader) ?: throw b_2.o("comment",
            "comment", reader)
        1 -> serverTime = stringAdapter.fromJson(reader) ?: throw b_2.o("serverTime",
            "serverTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentResponse(
        comment = comment ?: throw b_2.h("comment", "comment", reader),
        serverTime = serverTime ?: throw b_2.h("serverTime", "serverTime", reader)
    )
  }

  /**
   * Passing null throws; wrap in nullSafe() for nullable values.
   */
  override fun toJson(writer: k_2, value: CommentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.F("comment")
    commentAdapter.f(writer, value.comment)
    writer.F("serverTime")
    stringAdapter.f(writer, value.serverTime)
    writer.u()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
    }
}
