/*
 * Wraps the token API's user lookup, packing the requested user IDs into a request body.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.GetUsersRequestBody

suspend fun TokenUpdatingApiService.getUsersCall(token: String, userIDs: List<String>) = tokenApi.getUsers(
        token,
        GetUsersRequestBody(userIDs)
)
