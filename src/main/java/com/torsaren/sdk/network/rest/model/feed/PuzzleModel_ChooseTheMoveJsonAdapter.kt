/*
 * Reads and writes PuzzleModel.ChooseTheMove as a JSON object with "fen" and "answers", both
 * required. The JSON key fen maps to the Kotlin property feedFen, so error messages name both.
 * fromJson collects the two values into nullable locals while skipping unknown keys, then
 * constructs the subtype after endObject. toJson always writes fen first, then answers, and no
 * "_type" key is read or written here.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PuzzleModel_ChooseTheMoveJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleModel.ChooseTheMove>() {
    private val options = JsonReader.Options.of("fen",
        "answers")

    private val feedFenAdapter: JsonAdapter<FeedFen> = moshi.adapter(FeedFen::class.java, emptySet(), "feedFen")

    /**
     * The list is built as a parameterized type so that each element is parsed as a
     * ChooseTheMoveAnswer.
     */
    private val answersAdapter = moshi.adapter<List<ChooseTheMoveAnswer>>(Types.newParameterizedType(List::class.java, ChooseTheMoveAnswer::class.java), emptySet(), "answers")

    override fun fromJson(reader: JsonReader): PuzzleModel.ChooseTheMove {
        var feedFen: FeedFen? = null
        var answers: List<ChooseTheMoveAnswer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feedFen = feedFenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedFen", "fen",
                    reader)
                // An empty answers array is accepted; only null fails.
                1 -> answers = answersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
                    "answers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"fen": ..., "extra": 1} skips extra and then throws missingProperty for
        // answers.
        return PuzzleModel.ChooseTheMove(
            feedFen = feedFen ?: throw Util.missingProperty("feedFen", "fen", reader),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PuzzleModel.ChooseTheMove?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fen")
        feedFenAdapter.toJson(writer, value.feedFen)
        writer.name("answers")
        answersAdapter.toJson(writer, value.answers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleModel.ChooseTheMove)"
}
