/*
 * Reports an item view to the feed service, sending the item ID as text and the view source in the
 * body.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.feed.ItemViewedRequestBody

suspend fun TokenUpdatingApiService.reportItemViewedCall(
    token: String,
    itemId: Int,
    viewSource: String
) =
    feedApiService.markItemViewed(
        token,
        itemId.toString(),
        ItemViewedRequestBody(viewSource)
    )
