/*
 * Turns CommentModel into JSON and back. fromJson reads keys into nullable locals by their
 * position in a fixed name table. It builds the model only after the closing brace, and throws if
 * a required key was absent or null. toJson writes all ten keys in a fixed order through three
 * shared value adapters. The name table and the when branches must keep the same order.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommentModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentModel>() {
  /**
   * Index order here must match the when branches in fromJson: "replies" sits at index 5, so
   * selectName returns 5 for that key and branch 5 stores it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "userID",
      "feedID", "parentId", "replies", "likes", "dislikes", "userScore", "createdAt")

  /**
   * This one String adapter serves every non-null string field, not only id; the trailing name is
   * just the property that first asked for it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Accepts an explicit JSON null and returns it, so parentId is the only field that tolerates
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "replies")

  override fun fromJson(reader: JsonReader): CommentModel {
    // Locals start null so that after the loop a null means the key never appeared; for parentId
    // it can also mean an explicit null.
    var id: String? = null
    var message: String? = null
    var userID: String? = null
    var feedID: String? = null
    var parentId: String? = null
    var replies: Int? = null
    var likes: Int? = null
    var dislikes: Int? = null
    var userScore: Int? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
            "userID", reader)
        3 -> feedID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedID",
            "feedID", reader)
        4 -> parentId = nullableStringAdapter.fromJson(reader)
        5 -> replies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replies",
            "replies", reader)
        6 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes",
            reader)
        7 -> dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
            "dislikes", reader)
        8 -> userScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userScore",
            "userScore", reader)
        9 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value pending; both calls are needed so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run here, not in the loop, so a missing key fails only after the whole
    // object is read; e.g. a payload with no "likes" throws after endObject.
    return CommentModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        userID = userID ?: throw Util.missingProperty("userID", "userID", reader),
        feedID = feedID ?: throw Util.missingProperty("feedID", "feedID", reader),
        parentId = parentId,
        replies = replies ?: throw Util.missingProperty("replies", "replies", reader),
        likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
        dislikes = dislikes ?: throw Util.missingProperty("dislikes", "dislikes", reader),
        userScore = userScore ?: throw Util.missingProperty("userScore", "userScore", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("userID")
    stringAdapter.toJson(writer, value.userID)
    writer.name("feedID")
    stringAdapter.toJson(writer, value.feedID)
    writer.name("parentId")
    // A null parentId is passed on; the writer's serializeNulls setting decides whether the pair
    // is emitted.
    nullableStringAdapter.toJson(writer, value.parentId)
    writer.name("replies")
    intAdapter.toJson(writer, value.replies)
    writer.name("likes")
    intAdapter.toJson(writer, value.likes)
    writer.name("dislikes")
    intAdapter.toJson(writer, value.dislikes)
    writer.name("userScore")
    intAdapter.toJson(writer, value.userScore)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentModel").append(')')
    }
}
