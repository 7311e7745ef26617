package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import he.b_2

class CommentsCountInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsCountInfo>() {
  /**
   * Positions here must match the when branches: 0 is feedID, 1 is commentCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedID", "commentCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "commentCount")

  override fun fromJson(reader: JsonReader): CommentsCountInfo {
    var feedID: String? = null
    var commentCount: Int? = null
    reader.beginObject()
    // If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedID = stringAdapter.fromJson(reader) ?: throw b_2.o("feedID",
            "feedID", reader)
        1 -> commentCount = intAdapter.fromJson(reader) ?: throw b_2.o("commentCount",
            "commentCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here, after the object has been fully read.
    return CommentsCountInfo(
        feedID = feedID ?: throw b_2.h("feedID", "feedID", reader),
        commentCount = commentCount ?: throw b_2.h("commentCount", "commentCount",
            reader)
    )
  }

  /**
   * Passing null throws instead of producing JSON null.
   */
  override fun toJson(writer: k_2, value: CommentsCountInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.F("feedID")
    stringAdapter.f(writer, value.feedID)
    writer.F("commentCount")
    intAdapter.f(writer, value.commentCount)
    writer.u()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsCountInfo").append(')')
    }
}
