/*
 * Keeps a token and a list of comment ids, then fetches their comment counts when invoked.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.comments.GetCommentsCountRequestBody

internal class GetCommentsCountCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val commentIds: List<String>) {

    /**
     * The whole id list goes into one request body rather than one call per id.
     */
    suspend operator fun invoke() = service.commentsApiService.getCommentsCount(token, GetCommentsCountRequestBody(commentIds))

}
