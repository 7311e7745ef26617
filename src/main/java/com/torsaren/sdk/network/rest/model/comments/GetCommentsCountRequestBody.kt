package com.torsaren.sdk.network.rest.model.comments

import fe.h

/**
 * The list type permits an empty list; only null is excluded.
 */
@h(generateAdapter = true)
data class GetCommentsCountRequestBody(
    val feedIDs: List<String>
)
