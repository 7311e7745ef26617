/*
 * Reads and writes UpdateChessGameData as a JSON object through Moshi. fromJson matches each key
 * against a fixed options list and hands its value to a nested adapter resolved when the adapter
 * is built. It also clears one bit of a mask for each key it sees. After the object ends, the mask
 * decides between the primary constructor and Kotlin's defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all nine properties back under the same
 * keys.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateChessGameDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateChessGameData>() {

    /**
     * Index order here sets both the when-branch number in fromJson and the mask bit: "knotId" is
     * 0 with bit 0x1, and "Black" is 8 with bit 0x100. Reordering this list without changing the
     * branches would mix up properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "knotId",
        "timeUsage",
        "move",
        "parentId",
        "Result",
        "result",
        "endedBy",
        "White",
        "Black"
    )

    /**
     * The boxed Integer adapter is shared by knotId, timeUsage and parentId, and it can return
     * null for a JSON null. The last argument names the property in error messages.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "knotId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "move")

    private val updateResultAdapter: JsonAdapter<UpdateResult> =
        moshi.adapter(UpdateResult::class.java, emptySet(), "result")

    private val updateEloChangeAdapter: JsonAdapter<UpdateEloChange> =
        moshi.adapter(UpdateEloChange::class.java, emptySet(), "whiteEloChange")

    @Volatile
    private var constructorRef: Constructor<UpdateChessGameData>? = null

    override fun fromJson(reader: JsonReader): UpdateChessGameData {
        reader.beginObject()
        // Starts with all 32 bits set. Each property read clears its bit, so a bit still set means
        // that key was absent.
        var i = -1
        var knotId: Int? = null
        var timeUsage: Int? = null
        var move: String? = null
        var parentId: Int? = null
        var resultText: String? = null
        var result: UpdateResult? = null
        var endedBy: String? = null
        var whiteEloChange: UpdateEloChange? = null
        var blackEloChange: UpdateEloChange? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    knotId = integerAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, and a repeated key
                    // overwrites the earlier value. Every default here is null, so an absent key
                    // and an explicit null end up with the same value.
                    i = i and 0x00000001.inv()
                }

                1 -> {
                    timeUsage = integerAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }

                2 -> {
                    move = stringAdapter.fromJson(reader)
                    i = i and 0x00000004.inv()
                }

                3 -> {
                    parentId = integerAdapter.fromJson(reader)
                    i = i and 0x00000008.inv()
                }

                4 -> {
                    resultText = stringAdapter.fromJson(reader)
                    i = i and 0x00000010.inv()
                }

                5 -> {
                    result = updateResultAdapter.fromJson(reader)
                    i = i and 0x00000020.inv()
                }

                6 -> {
                    endedBy = stringAdapter.fromJson(reader)
                    i = i and 0x00000040.inv()
                }

                7 -> {
                    whiteEloChange = updateEloChangeAdapter.fromJson(reader)
                    i = i and 0x00000080.inv()
                }

                8 -> {
                    blackEloChange = updateEloChangeAdapter.fromJson(reader)
                    i = i and 0x00000100.inv()
                }
            }
        }
        // If all nine keys were read, i is now 0xfffffe00, with only the low nine bits cleared.
        reader.endObject()
        // Every property was read: call the primary constructor, else the defaults constructor with the mask.
        return if (i == 0xfffffe00.toInt()) UpdateChessGameData(
            knotId,
            timeUsage,
            move,
            parentId,
            resultText,
            result,
            endedBy,
            whiteEloChange,
            blackEloChange
        ) else {
            // The synthetic defaults constructor takes the nine values, the Int mask and a marker,
            // and a set bit makes it use that parameter's default. Example: if only knotId and
            // move are read, bits 0 and 2 are cleared, giving i = 0xfffffffa, so the other seven
            // properties take their null defaults.
            val localConstructor: Constructor<UpdateChessGameData> =
                this.constructorRef ?: UpdateChessGameData::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    UpdateResult::class.java,
                    String::class.java,
                    UpdateEloChange::class.java,
                    UpdateEloChange::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Exceptions thrown inside the
            // constructor come back wrapped in InvocationTargetException.
            localConstructor.newInstance(
                knotId,
                timeUsage,
                move,
                parentId,
                resultText,
                result,
                endedBy,
                whiteEloChange,
                blackEloChange,
                i,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpdateChessGameData?
    ) {
        // A null value throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in a fixed order, whatever order they were read in. Null
        // properties are passed to the nested adapters as null.
        writer.beginObject()
        writer.name("knotId")
        integerAdapter.toJson(writer, value.knotId)
        writer.name("timeUsage")
        integerAdapter.toJson(writer, value.timeUsage)
        writer.name("move")
        stringAdapter.toJson(writer, value.move)
        writer.name("parentId")
        integerAdapter.toJson(writer, value.parentId)
        writer.name("Result")
        stringAdapter.toJson(writer, value.resultText)
        writer.name("result")
        updateResultAdapter.toJson(writer, value.result)
        writer.name("endedBy")
        stringAdapter.toJson(writer, value.endedBy)
        writer.name("White")
        updateEloChangeAdapter.toJson(writer, value.whiteEloChange)
        writer.name("Black")
        updateEloChangeAdapter.toJson(writer, value.blackEloChange)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateChessGameData)"
    }
}
