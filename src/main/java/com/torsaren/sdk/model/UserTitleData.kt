/*
 * Title record with a code and a name, both required strings.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTitleData(
    val code: String,
    val name: String,
)
