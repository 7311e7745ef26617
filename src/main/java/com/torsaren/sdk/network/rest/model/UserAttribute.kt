/*
 * Holds a map read from the JSON field "value", whose entries may be null.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAttribute(
        @Json(name = "value")
        val values: Map<String, Any?>
)
