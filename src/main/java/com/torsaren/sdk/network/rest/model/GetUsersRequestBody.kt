/*
 * Request body carrying the list of user uuids to look up.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUsersRequestBody(
        val uuids: List<String>
)
