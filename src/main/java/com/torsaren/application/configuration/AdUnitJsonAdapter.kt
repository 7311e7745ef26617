/*
 * Reads and writes AdUnit as a JSON object with the string fields provider and placement. fromJson
 * collects each known field, skips unknown ones, and fails when a field is null or absent. toJson
 * writes both fields in a fixed order and rejects a null value.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdUnitJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdUnit>() {

    /**
     * The order here is the index that selectName returns, so the when branches below must match
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("provider", "placement")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "provider")

    override fun toString(): String = "GeneratedJsonAdapter(${"AdUnit"})"

    override fun fromJson(reader: JsonReader): AdUnit {
        reader.beginObject()

        var provider: String? = null
        var placement: String? = null

        while (reader.hasNext()) {
            // A name that is not in options gives -1, and its value is skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> provider = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "provider", "provider", reader)
                1 -> placement = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "placement", "placement", reader)
            }
        }
        reader.endObject()

        // A field still null at this point never appeared, so it is reported as missing rather
        // than as null.
        return AdUnit(
            provider = provider ?: throw Util.missingProperty(
                "provider", "provider", reader),
            placement = placement ?: throw Util.missingProperty(
                "placement", "placement", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdUnit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("placement")
        stringAdapter.toJson(writer, value.placement)
        writer.endObject()
    }
}
