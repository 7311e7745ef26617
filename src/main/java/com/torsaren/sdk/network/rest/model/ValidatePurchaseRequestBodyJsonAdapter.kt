/*
 * Reads and writes ValidatePurchaseRequestBody as a flat JSON object of four string fields:
 * packageName, productId, purchaseToken and kind. fromJson fills locals in whatever order fields
 * arrive and skips unknown ones. Once the object ends, it builds the body only if all four were
 * present. A JSON null for any of them throws at the point it is read. toJson writes the four
 * fields in the order listed above.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidatePurchaseRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ValidatePurchaseRequestBody>() {
    /**
     * The index of each name here is the branch number used in fromJson, so reordering one
     * requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packageName", "productId",
            "purchaseToken", "kind")
    /**
     * A single String adapter is shared by all four fields, since each has the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "packageName")

    override fun fromJson(reader: JsonReader): ValidatePurchaseRequestBody {
        reader.beginObject()
        var packageName: String? = null
        var productId: String? = null
        var purchaseToken: String? = null
        var kind: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here; an empty string is accepted as a value.
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("packageName", "packageName", reader)

                1 -> productId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productId", "productId", reader)

                2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("purchaseToken", "purchaseToken", reader)

                3 -> kind = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("kind", "kind", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in parameter order, so if several are absent, only the first
        // one, packageName, is reported.
        return ValidatePurchaseRequestBody(
                packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken",
                        reader),
                kind ?: throw Util.missingProperty("kind", "kind", reader)
        )
    }

    /**
     * Every field is non-null in the data class, so each write emits a JSON string; only a null
     * body itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: ValidatePurchaseRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidatePurchaseRequestBody)"
}
