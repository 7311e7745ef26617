/*
 * Passes a named user attribute update, together with the SDK version, straight through to the
 * token API unchanged.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.UserAttribute

suspend fun TokenUpdatingApiService.updateUserAttributeCall(
    token: String,
    userId: String,
    attributeName: String,
    sdkVersion: String,
    userAttribute: UserAttribute
) = tokenApi.updateUserAttribute(token, userId, attributeName, sdkVersion, userAttribute)
