/*
 * Holds the arguments for one comment-creation request and sends them through the comments API
 * each time the suspending invoke is called.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.comments.CreateCommentRequetsBody

internal class CreateCommentCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val moveNumber: Int, private val fen: String, private val text: String) {

    /**
     * moveNumber goes into the request body as a string, next to fen and text.
     */
    suspend operator fun invoke() = service.commentsApiService.createComment(token, CreateCommentRequetsBody(moveNumber.toString(), fen, text));

}
