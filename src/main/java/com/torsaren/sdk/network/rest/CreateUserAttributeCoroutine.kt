/*
 * Holds the arguments for creating one user attribute and sends them through the token API when
 * the suspending invoke is called.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.UserAttribute

internal class CreateUserAttributeCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val userId: String, private val attributeGroup: String, private val attributeKey: String, private val userAttribute: UserAttribute) {

    /**
     * The attribute is addressed by userId, attributeGroup and attributeKey, and the token is
     * passed first, as in the other calls here.
     */
    suspend operator fun invoke() = service.tokenApi.createUserAttribute(token, userId, attributeGroup, attributeKey, userAttribute)

}
