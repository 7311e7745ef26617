/*
 * Maps a ChooseTheMoveAnswer to and from a JSON object with keys "isCorrect", "move" and "text".
 * fromJson collects each key into a nullable local and ignores unknown keys. It then builds the
 * answer, requiring move and text but letting isCorrect default to false. toJson writes all three
 * keys in that fixed order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChooseTheMoveAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChooseTheMoveAnswer>() {
    /**
     * The position of each name here is the index that selectName returns, matching the when
     * branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCorrect",
            "move",
            "text")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCorrect")
    /**
     * One String adapter serves both move and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "move")
    override fun fromJson(reader: JsonReader): ChooseTheMoveAnswer {
        var isCorrect: Boolean? = null
        var move: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for isCorrect throws, even though leaving the key out is
                // allowed.
                0 -> isCorrect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrect", "isCorrect", reader)
                1 -> move = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("move", "move", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"move":"a","text":"b"}, isCorrect stays null and the answer gets false; dropping
        // "text" instead throws a missing-property error.
        return ChooseTheMoveAnswer(
                isCorrect = isCorrect ?: false,
                move = move ?: throw Util.missingProperty("move", "move", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChooseTheMoveAnswer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCorrect")
        booleanAdapter.toJson(writer, value.isCorrect)
        writer.name("move")
        stringAdapter.toJson(writer, value.move)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChooseTheMoveAnswer)"
}
