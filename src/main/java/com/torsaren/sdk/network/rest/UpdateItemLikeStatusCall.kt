/*
 * Chooses the feed like or unlike endpoint by the liked flag: true likes the item and false
 * unlikes it.
 */
package com.torsaren.sdk.network.rest

suspend fun TokenUpdatingApiService.updateItemLikeStatusCall(liked: Boolean, token: String, itemId: Int) =
        if (liked) feedApiService.likeFeedItem(token, itemId) else feedApiService.unlikeFeedItem(
                token,
                itemId
        )
