package com.torsaren.sdk.model

/**
 * The token endpoint of one environment and the client ids used there. guestKey is the service
 * account's secret as the configuration holds it (passed through Obfuscator.deobfuscate); an entry
 * whose secret is not known here leaves it empty. LOCAL is the backend stand-in on this machine.
 */
enum class AuthorizationApiConfiguration(
    val authBaseUrl: String,
    val clientId: String,
    val guestClientId: String,
    val guestKey: String,
) {
    PRODUCTION("https://auth.service.example/", "mobile", "mobile-guest", ""),
    BETA("https://beta-auth.service.example/", "mobile", "mobile-guest", ""),
    DEV3("https://development-3-auth.service.example/", "mobile", "mobile-guest", ""),
    LOCAL("http://127.0.0.1:8089/auth/", "mobile", "mobile-guest", "stand-in-guest-secret"),
}
