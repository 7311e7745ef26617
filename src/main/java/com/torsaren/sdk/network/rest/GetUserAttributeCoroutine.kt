/*
 * Reads one user attribute, chosen by userId, attributeGroup and attributeKey, through the token
 * API when invoked.
 */
package com.torsaren.sdk.network.rest

internal class GetUserAttributeCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val userId: String, private val attributeGroup: String, private val attributeKey: String) {

    suspend operator fun invoke() = service.tokenApi.getUserAttribute(token, userId, attributeGroup, attributeKey)

}
