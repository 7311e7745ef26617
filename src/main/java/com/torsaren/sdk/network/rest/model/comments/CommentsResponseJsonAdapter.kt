/*
 * Turns CommentsResponse into JSON and back, handing the comments array to a list adapter built
 * for List<CommentModel>. fromJson requires both keys, skips unknown ones and rejects explicit
 * nulls. toJson writes the list, then serverTime.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "serverTime")

  /**
   * The parameterized type lets Moshi supply its collection adapter, which parses each array
   * element with the CommentModel adapter, so one malformed comment fails the whole response.
   */
  private val listAdapter: JsonAdapter<List<CommentModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(),
      "comments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serverTime")

  override fun fromJson(reader: JsonReader): CommentsResponse {
    var comments: List<CommentModel>? = null
    var serverTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array passes and yields an empty list; only a null or absent comments key
        // fails.
        0 -> comments = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
            "comments", reader)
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
    return CommentsResponse(
        comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    // Elements are written in list order, one JSON object per comment.
    listAdapter.toJson(writer, value.comments)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsResponse").append(')')
    }
}
