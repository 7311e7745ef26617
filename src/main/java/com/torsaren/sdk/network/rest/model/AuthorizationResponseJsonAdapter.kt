/*
 * Converts AuthorizationResponse to and from JSON, mapping its eight required properties to keys
 * such as access_token and not-before-policy. fromJson reads the object once into nullable locals,
 * keyed by each name's index in options, and constructs the response only after endObject. The
 * five string properties share stringAdapter, and the three integer properties share intAdapter.
 * toJson writes all eight keys in the same order as options.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

//
// THIS CODE IS AUTOMATICALLY CREATED BY moshi-kotlin-codegen.
//
class AuthorizationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorizationResponse>() {
  /**
   * Each name's position is the index matched in fromJson's when branches, so the list order and
   * the branch numbers must change together; for example, "scope" selects 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "not-before-policy", "refresh_expires_in", "refresh_token", "scope", "session_state",
      "token_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Shared by all three integer properties, not only expiresIn.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): AuthorizationResponse {
    // Locals start as null so an absent key can be told apart from a present one; a key seen twice
    // keeps its last value.
    var accessToken: String? = null
    var expiresIn: Int? = null
    var notBeforePolicy: Int? = null
    var refreshExpiresIn: Int? = null
    var refreshToken: String? = null
    var scope: String? = null
    var sessionState: String? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key fails here with unexpectedNull, which names both the Kotlin
        // property and the JSON key.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        2 -> notBeforePolicy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notBeforePolicy",
            "not-before-policy", reader)
        3 -> refreshExpiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshExpiresIn",
            "refresh_expires_in", reader)
        4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        5 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
            reader)
        6 -> sessionState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionState",
            "session_state", reader)
        7 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread; skipValue also discards it, including nested
          // objects and arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object is read, and the first one in
    // constructor order is reported: an object lacking both scope and token_type fails on scope.
    return AuthorizationResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        notBeforePolicy = notBeforePolicy ?: throw Util.missingProperty("notBeforePolicy",
            "not-before-policy", reader),
        refreshExpiresIn = refreshExpiresIn ?: throw Util.missingProperty("refreshExpiresIn",
            "refresh_expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
        sessionState = sessionState ?: throw Util.missingProperty("sessionState", "session_state",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorizationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is non-null, so each key is always written with a value.
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("not-before-policy")
    intAdapter.toJson(writer, value_.notBeforePolicy)
    writer.name("refresh_expires_in")
    intAdapter.toJson(writer, value_.refreshExpiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("scope")
    stringAdapter.toJson(writer, value_.scope)
    writer.name("session_state")
    stringAdapter.toJson(writer, value_.sessionState)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthorizationResponse").append(')')
    }
}
