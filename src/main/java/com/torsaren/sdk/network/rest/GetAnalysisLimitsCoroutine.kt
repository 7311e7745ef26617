/*
 * Keeps a token and user id, then fetches that user's analysis limits when invoked.
 */
package com.torsaren.sdk.network.rest

internal class GetAnalysisLimitsCoroutine(private val service: TokenUpdatingApiService, private val token: String, private val userId: String) {

    suspend operator fun invoke() = service.tokenApi.getAnalysisLimits(token, userId);

}
