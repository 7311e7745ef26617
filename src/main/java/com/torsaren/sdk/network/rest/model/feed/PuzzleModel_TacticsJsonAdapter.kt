/*
 * Converts the JSON object with keys fen, firstMove and solution to and from PuzzleModel.Tactics,
 * handing each value to a per-field adapter taken from the Moshi instance at construction.
 * fromJson gathers fields into local nullable variables in whatever order the keys arrive. It
 * builds the object only after the JSON object closes, so every key must be present and non-null.
 * toJson writes the same three keys in a fixed order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PuzzleModel_TacticsJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleModel.Tactics>() {
    /**
     * selectName returns the position in this list, so fen is 0, firstMove 1 and solution 2 in the
     * when below, and reordering the list would break that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fen", "firstMove", "solution")

    private val feedFenAdapter: JsonAdapter<FeedFen> = moshi.adapter(FeedFen::class.java, emptySet(), "feedFen")

    private val firstMoveAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstMove")

    private val solutionAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "solution")

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleModel.Tactics)"

    override fun fromJson(reader: JsonReader): PuzzleModel.Tactics {
        reader.beginObject()
        var feedFen: FeedFen? = null
        var firstMove: String? = null
        var solution: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The JSON key fen fills the feedFen property; an explicit null fails here,
                    // while a repeated key simply overwrites the earlier value.
                    feedFen = feedFenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedFen",
                            "fen", reader)
                }
                1 -> {
                    firstMove = firstMoveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMove"
                            , "firstMove", reader)
                }
                2 -> {
                    solution = solutionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("solution",
                            "solution", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its whole value are skipped; for example, {"rating":5} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PuzzleModel.Tactics(
                feedFen = feedFen ?: throw Util.missingProperty("feedFen", "fen", reader),
                firstMove = firstMove ?: throw Util.missingProperty("firstMove", "firstMove", reader),
                solution = solution ?: throw Util.missingProperty("solution", "solution", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PuzzleModel.Tactics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fen")
        feedFenAdapter.toJson(writer, value.feedFen)
        writer.name("firstMove")
        firstMoveAdapter.toJson(writer, value.firstMove)
        writer.name("solution")
        solutionAdapter.toJson(writer, value.solution)
        writer.endObject()
    }
}
