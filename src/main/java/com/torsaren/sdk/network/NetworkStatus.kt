/*
 * The declaration order ranks the levels, and isAtLeast compares them by that order.
 */
package com.torsaren.sdk.network

enum class NetworkStatus {
    OFFLINE,
    ONLINE_CONNECTING_TO_SERVERS,
    ONLINE_LIMITED_FUNCTIONALITY,
    ONLINE_CONNECTED;

    infix fun isAtLeast(other: NetworkStatus): Boolean {
        return this >= other
    }
}
