/*
 * Builds a function that takes a token, then blocks its caller while it loads one page of replies
 * for a game, always in "desc" order.
 */
package com.torsaren.sdk.network.rest

import kotlinx.coroutines.runBlocking

internal class GetRepliesForCommentLambda(private val parentId: String?, private val service: TokenUpdatingApiService,  private val page: Int, private val gameId: String, private val pageSize: Int) {

    operator fun invoke(token: String) = runBlocking {
        // A null parentId selects getReplies; otherwise getRepliesAfter also receives parentId.
        if (parentId == null) {
            service.commentsApiService.getReplies(token, page.toString(), gameId, pageSize, "desc")
        } else {
            service.commentsApiService.getRepliesAfter(token, page.toString(),  gameId, parentId, pageSize, "desc")
        }
    }

}
