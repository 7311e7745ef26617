/*
 * Turns CommentsCountInfo into a two-key JSON object and back. fromJson matches keys by index,
 * skips unrecognised ones and rejects explicit nulls. It builds the value only after both keys
 * were seen. toJson writes feedID, then commentCount.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommentsCountInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsCountInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedID", "commentCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedID")

  /**
   * commentCount goes through Moshi's int adapter, so a value outside Int range or with a fraction
   * is rejected rather than truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "commentCount")

  override fun fromJson(reader: JsonReader): CommentsCountInfo {
    var feedID: String? = null
    var commentCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedID",
            "feedID", reader)
        1 -> commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
            "commentCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned, so extra keys in the payload are
          // ignored instead of breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"feedID":"f1"} leaves commentCount null and throws here.
    return CommentsCountInfo(
        feedID = feedID ?: throw Util.missingProperty("feedID", "feedID", reader),
        commentCount = commentCount ?: throw Util.missingProperty("commentCount", "commentCount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentsCountInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedID")
    stringAdapter.toJson(writer, value.feedID)
    writer.name("commentCount")
    intAdapter.toJson(writer, value.commentCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsCountInfo").append(')')
    }
}
