package com.torsaren.sdk.network.rest.model

import fe.h

/**
 * uuids is required, but an empty list is accepted.
 */
@h(generateAdapter = true)
data class GetUsersRequestBody(
        val uuids: List<String>
)
