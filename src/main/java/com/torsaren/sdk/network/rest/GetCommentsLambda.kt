/*
 * Builds a function that takes a token, then blocks the calling thread while it fetches one page
 * of comments.
 */
package com.torsaren.sdk.network.rest

import kotlinx.coroutines.runBlocking

internal class GetCommentsLambda(private val parentId: String?, private val service: TokenUpdatingApiService, private val page: Int, private val pageSize: Int) {

    /**
     * runBlocking lets a plain, non-suspending caller get the result, and page is sent as a
     * string.
     */
    operator fun invoke(token: String) = runBlocking {
        // With a null parentId the plain page is fetched; otherwise getCommentsAfter also receives
        // parentId.
        if (parentId == null) {
            service.commentsApiService.getComments(token, page.toString(), pageSize)
        } else {
            service.commentsApiService.getCommentsAfter(token, page.toString(), parentId, pageSize)
        }
    }
}
