package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import fe.m_2
import he.b_2

/**
 * [JsonAdapter] for [PuzzleMove].
 */
class PuzzleMoveJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleMove>() {
    private val options = JsonReader.Options.of("m", "s")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "move")
    /**
     * The element type is PuzzleMove itself, so nested moves are read by this same kind of
     * adapter, recursing once per level of depth.
     */
    private val followingMovesAdapter = moshi.adapter<List<PuzzleMove>>(
            m_2.e(List::class.java, PuzzleMove::class.java), emptySet(), "followingMoves")

    /**
     * Both "m" and "s" are required, so a move with no continuations must carry an empty "s" array
     * rather than omit it or send null.
     */
    override fun fromJson(reader: JsonReader): PuzzleMove {
        reader.beginObject()
        var move: String? = null
        var followingMoves: List<PuzzleMove>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> move = stringAdapter.fromJson(reader) ?: throw b_2.o("move", "m", reader)
                1 -> followingMoves = followingMovesAdapter.fromJson(reader) ?: throw b_2.o("followingMoves", "s", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value too keeps the reader on a name for the next hasNext
                    // check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PuzzleMove(
                move = move ?: throw b_2.h("move", "m", reader),
                followingMoves = followingMoves ?: throw b_2.h("followingMoves", "s", reader))
    }

    override fun toJson(writer: k_2, puzzleMove: PuzzleMove?) {
        puzzleMove ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.F("m")
        stringAdapter.toJson(writer, puzzleMove.move)
        writer.F("s")
        followingMovesAdapter.toJson(writer, puzzleMove.followingMoves)
        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PuzzleMove::class.java.simpleName})"
    }
}
