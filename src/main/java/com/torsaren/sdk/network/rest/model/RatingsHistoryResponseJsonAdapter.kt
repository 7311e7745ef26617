/*
 * Converts a ratings history between a JSON object and RatingsHistoryResponse, with one list of
 * nullable integers for each of six fields. fromJson reads fields in any order into locals, skips
 * unknown names, and records in a bit mask which of the last two fields appeared. If both
 * appeared, it calls the plain constructor. Otherwise it calls Kotlin's default-argument
 * constructor so the missing lists take their declared defaults. The first four fields are
 * required, and all six reject an explicit JSON null. toJson always writes all six fields in a
 * fixed order.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingsHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RatingsHistoryResponse>() {
    /**
     * selectName returns the position in this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bullet", "blitz",
            "rapid", "classical", "trainerClassic", "trainerSpeed")
    /**
     * One adapter serves all six fields because they share the type List<Int?>; elements may be
     * null, but a null list is rejected by the callers.
     */
    private val intListAdapter: JsonAdapter<List<Int?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "bullet")

    @Volatile
    private var constructorRef: Constructor<RatingsHistoryResponse>? = null

    /**
     * A field that appears twice keeps its last value, since each branch simply reassigns the
     * local.
     */
    override fun fromJson(reader: JsonReader): RatingsHistoryResponse {
        reader.beginObject()
        // Bits are cleared for each defaulted property that was present.
        var mask = -1
        var bullet: List<Int?>? = null
        var blitz: List<Int?>? = null
        var rapid: List<Int?>? = null
        var classical: List<Int?>? = null
        var trainerClassic: List<Int?>? = null
        var trainerSpeed: List<Int?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, even though a missing field would instead be
                // reported after the loop.
                0 -> bullet = intListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bullet",
                        "bullet", reader)

                1 -> blitz = intListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blitz",
                        "blitz", reader)

                2 -> rapid = intListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rapid",
                        "rapid", reader)

                3 -> classical = intListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("classical", "classical", reader)

                4 -> {
                    trainerClassic = intListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("trainerClassic", "trainerClassic", reader)
                    // Bit 4 stands for the fifth constructor parameter; clearing it means
                    // trainerClassic was supplied.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    trainerSpeed = intListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("trainerSpeed", "trainerSpeed", reader)
                    // Bit 5 stands for the sixth parameter; with both bits cleared, mask is -1
                    // with 0x30 removed, which is -49.
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if only trainerClassic arrives, mask is -17, this test fails, and the
        // constructor call below gives trainerSpeed its default. The casts below hold because -49
        // means both lists were assigned non-null.
        if (mask == -49) {
            // All defaulted properties were present, call the primary constructor directly.
            return RatingsHistoryResponse(
                    bullet ?: throw Util.missingProperty("bullet", "bullet", reader),
                    blitz ?: throw Util.missingProperty("blitz", "blitz", reader),
                    rapid ?: throw Util.missingProperty("rapid", "rapid", reader),
                    classical ?: throw Util.missingProperty("classical", "classical", reader),
                    trainerClassic as List<Int?>,
                    trainerSpeed as List<Int?>
            )
        }
        // Use the synthetic constructor so missing properties take their default values.
        val localConstructor: Constructor<RatingsHistoryResponse> = constructorRef
                ?: RatingsHistoryResponse::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, List::class.java, List::class.java, List::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Kotlin's default-argument constructor uses each set bit in mask to pick that parameter's
        // default, so null is passed for absent lists. The final null fills the marker parameter.
        return localConstructor.newInstance(
                bullet ?: throw Util.missingProperty("bullet", "bullet", reader),
                blitz ?: throw Util.missingProperty("blitz", "blitz", reader),
                rapid ?: throw Util.missingProperty("rapid", "rapid", reader),
                classical ?: throw Util.missingProperty("classical", "classical", reader),
                trainerClassic,
                trainerSpeed,
                mask,
                null
        )
    }

    /**
     * A null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RatingsHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("bullet")
        intListAdapter.toJson(writer, value_.bullet)
        writer.name("blitz")
        intListAdapter.toJson(writer, value_.blitz)
        writer.name("rapid")
        intListAdapter.toJson(writer, value_.rapid)
        writer.name("classical")
        intListAdapter.toJson(writer, value_.classical)
        writer.name("trainerClassic")
        intListAdapter.toJson(writer, value_.trainerClassic)
        writer.name("trainerSpeed")
        intListAdapter.toJson(writer, value_.trainerSpeed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RatingsHistoryResponse)"
}
