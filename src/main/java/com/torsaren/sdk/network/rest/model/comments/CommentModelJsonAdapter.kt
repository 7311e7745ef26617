package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import he.b_2

class CommentModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentModel>() {
  /**
   * Order matters: selectName returns the position in this list, so each when branch below must
   * match its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "userID",
      "feedID", "parentId", "replies", "likes", "dislikes", "userScore", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "replies")

  /**
   * If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CommentModel {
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
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw b_2.o("id", "id",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw b_2.o("message",
            "message", reader)
        2 -> userID = stringAdapter.fromJson(reader) ?: throw b_2.o("userID",
            "userID", reader)
        3 -> feedID = stringAdapter.fromJson(reader) ?: throw b_2.o("feedID",
            "feedID", reader)
        // parentId alone may be JSON null; the other keys throw on an explicit null.
        4 -> parentId = nullableStringAdapter.fromJson(reader)
        5 -> replies = intAdapter.fromJson(reader) ?: throw b_2.o("replies",
            "replies", reader)
        6 -> likes = intAdapter.fromJson(reader) ?: throw b_2.o("likes", "likes",
            reader)
        7 -> dislikes = intAdapter.fromJson(reader) ?: throw b_2.o("dislikes",
            "dislikes", reader)
        8 -> userScore = intAdapter.fromJson(reader) ?: throw b_2.o("userScore",
            "userScore", reader)
        9 -> createdAt = stringAdapter.fromJson(reader) ?: throw b_2.o("createdAt",
            "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra server fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys missing from the object are caught only here, after the whole object is read;
    // an absent parentId stays null.
    return CommentModel(
        id = id ?: throw b_2.h("id", "id", reader),
        message = message ?: throw b_2.h("message", "message", reader),
        userID = userID ?: throw b_2.h("userID", "userID", reader),
        feedID = feedID ?: throw b_2.h("feedID", "feedID", reader),
        parentId = parentId,
        replies = replies ?: throw b_2.h("replies", "replies", reader),
        likes = likes ?: throw b_2.h("likes", "likes", reader),
        dislikes = dislikes ?: throw b_2.h("dislikes", "dislikes", reader),
        userScore = userScore ?: throw b_2.h("userScore", "userScore", reader),
        createdAt = createdAt ?: throw b_2.h("createdAt", "createdAt", reader)
    )
  }

  /**
   * Null is refused rather than written; a caller with a nullable value must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: k_2, value: CommentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.F("id")
    stringAdapter.f(writer, value.id)
    writer.F("message")
    stringAdapter.f(writer, value.message)
    writer.F("userID")
    stringAdapter.f(writer, value.userID)
    writer.F("feedID")
    stringAdapter.f(writer, value.feedID)
    writer.F("parentId")
    nullableStringAdapter.f(writer, value.parentId)
    writer.F("replies")
    intAdapter.f(writer, value.replies)
    writer.F("likes")
    intAdapter.f(writer, value.likes)
    writer.F("dislikes")
    intAdapter.f(writer, value.dislikes)
    writer.F("userScore")
    intAdapter.f(writer, value.userScore)
    writer.F("createdAt")
    stringAdapter.f(writer, value.createdAt)
    writer.u()
  }

  /**
   * The capacity of 38 is only a starting size; here the result is 34 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentModel").append(')')
    }
}
