/*
 * Turns CreateCommentRequetsBody into JSON and back. fromJson collects feedID, message and
 * replyToId by key index and skips unknown keys. feedID and message must be present and non-null,
 * while replyToId may be absent or null. toJson writes the three keys in that order.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateCommentRequetsBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCommentRequetsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedID", "message", "replyToId")

  /**
   * This adapter serves both feedID and message, despite the feedID label.
   */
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
        0 -> feedID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedID",
            "feedID", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // There is no null check here: both {"replyToId":null} and a missing key give replyToId =
        // null, so the two inputs cannot be told apart afterwards.
        2 -> replyToId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateCommentRequetsBody(
        feedID = feedID ?: throw Util.missingProperty("feedID", "feedID", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        replyToId = replyToId
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateCommentRequetsBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedID")
    stringAdapter.toJson(writer, value.feedID)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("replyToId")
    // A null replyToId is passed on; the writer's serializeNulls setting decides whether
    // "replyToId":null appears in the output.
    nullableStringAdapter.toJson(writer, value.replyToId)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CreateCommentRequetsBody").append(')')
    }
}
