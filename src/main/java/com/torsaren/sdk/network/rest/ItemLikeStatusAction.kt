/*
 * Packages an item like or unlike update as a function of the token alone, so the token can be
 * supplied later.
 */
package com.torsaren.sdk.network.rest

import kotlinx.coroutines.runBlocking

private class ItemLikeStatusAction(private val liked: Boolean,
                                   private val service: TokenUpdatingApiService,
                                   private val itemId: Int) : (String) -> Any? {

    /**
     * Blocks the calling thread until the suspend request returns.
     */
    override fun invoke(token: String) = runBlocking { service.updateItemLikeStatusCall(liked, token, itemId) }
}
