/*
 * Reads and writes PuzzleData as a two-key JSON object, with "f" for the FEN string and "s" for
 * the moves. The moves go through a Moshi adapter for List<PuzzleMove>, so each element is handled
 * by whatever adapter Moshi resolves for PuzzleMove. Unknown keys are skipped. A null or absent
 * value for either key throws instead of producing a PuzzleData.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PuzzleDataJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleData>() {

    private val options = JsonReader.Options.of("f", "s")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fen")
    /**
     * Types.newParameterizedType keeps the PuzzleMove element type, which a raw List class would
     * lose.
     */
    private val movesAdapter: JsonAdapter<List<PuzzleMove>> = moshi.adapter(Types.newParameterizedType(List::class.java, PuzzleMove::class.java), emptySet(), "moves")

    override fun fromJson(reader: JsonReader): PuzzleData {
        var fen: String? = null
        var movesList: List<PuzzleMove>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fen = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fen", "f", reader)
                // An empty array is accepted and gives an empty list; only null is rejected.
                1 -> movesList = movesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moves", "s", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PuzzleData(
                fen = fen ?: throw Util.missingProperty("fen", "f", reader),
                moves = movesList ?: throw Util.missingProperty("moves", "s", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PuzzleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("f")
        stringAdapter.toJson(writer, value_.fen)
        writer.name("s")
        movesAdapter.toJson(writer, value_.moves)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleData)"
}
