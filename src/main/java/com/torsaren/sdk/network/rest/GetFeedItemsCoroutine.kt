/*
 * Fetches one slice of the feed list by offset and limit when invoked.
 */
package com.torsaren.sdk.network.rest

internal class GetFeedItemsCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val offset: Int, private val limit: Int) {

    suspend operator fun invoke() = service.feedApiService.getFeedList(token, offset, limit);

}
