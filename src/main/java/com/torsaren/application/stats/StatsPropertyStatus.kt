/*
 * General outcome keys, in which FAILURE is sent as the shorter string fail.
 */
package com.torsaren.application.stats

enum class StatsPropertyStatus(val key: String) {
    FAILURE("fail"),
    NETWORK_ERROR("networkError"),
    SUCCESS("success"),
}
