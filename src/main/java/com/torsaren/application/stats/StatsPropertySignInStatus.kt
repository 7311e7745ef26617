/*
 * Sign-in outcome keys, like StatsPropertyStatus plus missingEmail, with FAILURE sent as fail.
 */
package com.torsaren.application.stats

enum class StatsPropertySignInStatus(val key: String) {
    FAILURE("fail"),
    MISSING_EMAIL("missingEmail"),
    NETWORK_ERROR("networkError"),
    SUCCESS("success"),
}
