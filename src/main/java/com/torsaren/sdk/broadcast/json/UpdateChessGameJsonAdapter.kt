/*
 * Reads and writes UpdateChessGame as a JSON object with a string "command" and an optional "data"
 * object, which the UpdateChessGameData adapter parses. fromJson tracks the keys it sees in a
 * two-bit mask. The mask decides between the primary constructor and a reflectively found defaults
 * constructor cached in constructorRef.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateChessGameJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateChessGame>() {

    /**
     * Index 0 is "command" with bit 0x1, and index 1 is "data" with bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    private val dataAdapter: JsonAdapter<UpdateChessGameData> =
        moshi.adapter(UpdateChessGameData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<UpdateChessGame>? = null

    override fun fromJson(reader: JsonReader): UpdateChessGame {
        reader.beginObject()
        var command: String? = null
        var data: UpdateChessGameData? = null
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for command throws through Util.unexpectedNull instead of being
                    // stored, so a command that was read is never null.
                    command =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "command",
                            "command",
                            reader
                        )
                    i = i and 0x00000001.inv()
                }

                1 -> {
                    // data accepts JSON null. A nested object goes to the adapter Moshi provides
                    // for UpdateChessGameData.
                    data = dataAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }
            }
        }
        // With both keys read, i is 0xfffffffc. The cast of command in the primary-constructor
        // path cannot fail, because a null command was already rejected.
        reader.endObject()
        // Every property was read: call the primary constructor, else the defaults constructor with the mask.
        return if (i == 0xfffffffc.toInt()) UpdateChessGame(
            command as String,
            data
        ) else {
            // Example: if only command is present, bit 0 is cleared, giving i = 0xfffffffe, and
            // the set bit 1 makes the constructor use the default for data. If command is missing,
            // null is passed for it with bit 0 still set.
            val localConstructor: Constructor<UpdateChessGame> =
                this.constructorRef ?: UpdateChessGame::class.java.getDeclaredConstructor(
                    String::class.java,
                    UpdateChessGameData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(command, data, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateChessGame?) {
        // A null value throws. Otherwise both keys are always written, with data possibly written
        // as null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateChessGame)"
    }
}
