/*
 * Reads and writes PuzzleMove as an object with keys m and s. It recurses into s through a List
 * adapter whose elements use the PuzzleMove adapter again. Both keys are required and may not be
 * null, and unknown keys are skipped. Example: {"m":"a","s":[{"m":"b","s":[]}]} yields move "a"
 * with one follower "b" that has none. The recursion stops at the empty s.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PuzzleMove].
 */
class PuzzleMoveJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleMove>() {
    private val options = JsonReader.Options.of("m", "s")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "move")
    /**
     * Elements of this list use Moshi's PuzzleMove adapter, so reading one move reads its entire
     * subtree, and the nesting depth follows the JSON.
     */
    private val followingMovesAdapter = moshi.adapter<List<PuzzleMove>>(
            Types.newParameterizedType(List::class.java, PuzzleMove::class.java), emptySet(), "followingMoves")

    override fun fromJson(reader: JsonReader): PuzzleMove {
        reader.beginObject()
        var move: String? = null
        var followingMoves: List<PuzzleMove>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> move = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("move", "m", reader)
                // A missing s is an error rather than an empty list, so a leaf move must still
                // carry s as [].
                1 -> followingMoves = followingMovesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followingMoves", "s", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PuzzleMove(
                move = move ?: throw Util.missingProperty("move", "m", reader),
                followingMoves = followingMoves ?: throw Util.missingProperty("followingMoves", "s", reader))
    }

    /**
     * Writing followingMoves recurses through the list adapter, so the whole subtree under this
     * move is written.
     */
    override fun toJson(writer: JsonWriter, puzzleMove: PuzzleMove?) {
        puzzleMove ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("m")
        stringAdapter.toJson(writer, puzzleMove.move)
        writer.name("s")
        followingMovesAdapter.toJson(writer, puzzleMove.followingMoves)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PuzzleMove::class.java.simpleName})"
    }
}
