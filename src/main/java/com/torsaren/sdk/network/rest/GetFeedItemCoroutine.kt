/*
 * Fetches a single feed entry by feed id and item id through the feed API when invoked.
 */
package com.torsaren.sdk.network.rest

internal class GetFeedItemCoroutine(private val service: TokenUpdatingApiService, private val token: String,  private val feedId: String, private val itemId: String) {

    suspend operator fun invoke() = service.feedApiService.getFeedBySlug(token, feedId, itemId);

}
