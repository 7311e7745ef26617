/*
 * Reads and writes PuzzleResponse<T> by handling its single response key and passing the value to
 * an adapter built for the concrete T. Moshi supplies the concrete type arguments in types. A
 * PuzzleResponse<PuzzleModel> request yields types of [PuzzleModel], so responseAdapter reads the
 * inner object with the PuzzleModel adapter. The init check runs before responseAdapter is
 * created, since that field reads types[0].
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * [JsonAdapter] for [PuzzleResponse].
 */
class PuzzleResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PuzzleResponse<T>>() {
    init {
        // A count other than one throws IllegalArgumentException; for example, two types give a
        // message ending in "received 2".
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                append(types.size)
            }
        }
    }

    private val options = JsonReader.Options.of("response")

    private val responseAdapter = moshi.adapter<T>(types[0], emptySet(), "response")

    override fun fromJson(reader: JsonReader): PuzzleResponse<T> {
        reader.beginObject()
        var response: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The response may not be null even when T is a nullable type, because a JSON null
                // here throws unexpectedNull.
                0 -> response = responseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent response key throws missingProperty once the object has been fully read.
        return PuzzleResponse(response = response ?: throw Util.missingProperty("response", "response", reader))
    }

    /**
     * A null wrapper is rejected, and the inner value is written through responseAdapter.
     */
    override fun toJson(writer: JsonWriter, puzzleResponse: PuzzleResponse<T>?) {
        puzzleResponse ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, puzzleResponse.response)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PuzzleResponse::class.java.simpleName})"
    }
}
