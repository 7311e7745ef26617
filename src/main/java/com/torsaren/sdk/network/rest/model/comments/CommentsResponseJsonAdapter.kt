package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import fe.m_2
import he.b_2

class CommentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsResponse>() {
  /**
   * selectName returns the position in this list: 0 is comments, 1 is serverTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "serverTime")

  private val listAdapter: JsonAdapter<List<CommentModel>> = moshi.adapter(m_2.e(List::class.java, CommentModel::class.java), emptySet(),
      "comments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serverTime")

  override fun fromJson(reader: JsonReader): CommentsResponse {
    var comments: List<CommentModel>? = null
    var serverTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for comments throws here rather than becoming an empty list.
        0 -> comments = listAdapter.fromJson(reader) ?: throw b_2.o("comments",
            "comments", reader)
        1 -> serverTime = stringAdapter.fromJson(reader) ?: throw b_2.o("serverTime",
            "serverTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, once the object has been read to its end.
    return CommentsResponse(
        comments = comments ?: throw b_2.h("comments", "comments", reader),
        serverTime = serverTime ?: throw b_2.h("serverTime", "serverTime", reader)
    )
  }

  /**
   * Null is rejected rather than written as JSON null.
   */
  override fun toJson(writer: k_2, value: CommentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.F("comments")
    listAdapter.f(writer, value.comments)
    writer.F("serverTime")
    stringAdapter.f(writer, value.serverTime)
    writer.u()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsResponse").append(')')
    }
}
