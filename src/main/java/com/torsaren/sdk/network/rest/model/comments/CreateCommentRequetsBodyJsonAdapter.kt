package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import he.b_2

class CreateCommentRequetsBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCommentRequetsBody>() {
  /**
   * The when branches follow this order: feedID 0, message 1, replyToId 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedID", "message", "replyToId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "replyToId")

  override fun fromJson(reader: JsonReader): CreateCommentRequetsBody {
    var feedID: String? = null
    var message: String? = null
    var replyToId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedID = stringAdapter.fromJson(reader) ?: throw b_2.o("feedID",
            "feedID", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw b_2.o("message",
            "message", reader)
        // replyToId may be JSON null or absent; either way it stays null.
        2 -> replyToId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing feedID or message throws here, after the object has been read.
    return CreateCommentRequetsBody(
        feedID = feedID ?: throw b_2.h("feedID", "feedID", reader),
        message = message ?: throw b_2.h("message", "message", reader),
        replyToId = replyToId
    )
  }

  /**
   * Null is refused; a nullable body needs this adapter wrapped in nullSafe().
   */
  override fun toJson(writer: k_2, value: CreateCommentRequetsBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.F("feedID")
    stringAdapter.f(writer, value.feedID)
    writer.F("message")
    stringAdapter.f(writer, value.message)
    writer.F("replyToId")
    nullableStringAdapter.f(writer, value.replyToId)
    writer.u()
  }

  /**
   * The result is 46 characters, so the starting capacity of 38 has to grow.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CreateCommentRequetsBody").append(')')
    }
}
