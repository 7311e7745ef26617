/*
 * Packages a user's ratings history query for a time range and limit as a function of the token
 * alone.
 */
package com.torsaren.sdk.network.rest

private class UserRatingsHistoryRequest(private val service: TokenUpdatingApiService,
                                        private val username: String,
                                        private val fromTime: Int,
                                        private val toTime: Int,
                                        private val limit: Int) : (String) -> Any? {
    /**
     * The token is the only value supplied at call time; every other argument is fixed at
     * construction.
     */
    override fun invoke(token:String) = service.api.getRatingsHistory(token, username, fromTime, toTime, limit)
}
