/*
 * Enumerates the backend environments the SDK can target, each entry bundling the base address of
 * every remote service with the authorization settings meant to go with them. Picking one entry
 * selects all endpoints and the matching AuthorizationApiConfiguration together. The fields are
 * plain constructor values that this type neither joins nor checks.
 */
package com.torsaren.sdk.model

enum class SdkConfiguration(
    val apiUrl: String,
    val userUrl: String,
    val paymentsUrl: String,
    val feedsUrl: String,
    val newsUrl: String,
    val chatUrl: String,
    val pairingServerUrl: String,
    val playServerUrl: String,
    val broadcastUrl: String,
    val authorizationConfiguration: AuthorizationApiConfiguration,
) {
    /**
     * Like BETA, WEB_BETA and DEV3, this entry uses https for the HTTP services and wss for the
     * socket servers, while LOCAL uses plain http and ws on one loopback host and port. In every
     * entry apiUrl, userUrl, paymentsUrl and newsUrl end with a slash and feedsUrl and chatUrl do
     * not, so a new entry should keep that pattern to stay interchangeable with the rest.
     */
    PRODUCTION(
        apiUrl = "https://api.service.example/api/",
        userUrl = "https://user.service.example/",
        paymentsUrl = "https://payments.service.example/",
        feedsUrl = "https://feeds.service.example",
        newsUrl = "https://new.service.example/native/wall/news/",
        chatUrl = "https://v2-chat.service.example",
        pairingServerUrl = "wss://pairingserver.service.example",
        playServerUrl = "wss://playserver.service.example",
        broadcastUrl = "wss://broadcast.service.example/watch",
        authorizationConfiguration = AuthorizationApiConfiguration.PRODUCTION,
    ),
    /**
     * Shares AuthorizationApiConfiguration.BETA with WEB_BETA, and its newsUrl and chatUrl with
     * WEB_BETA and DEV3; only the other hosts carry their own prefix.
     */
    BETA(
        apiUrl = "https://beta-api.service.example/api/",
        userUrl = "https://beta-user.service.example/",
        paymentsUrl = "https://beta-payments.service.example/",
        feedsUrl = "https://beta-feeds.service.example",
        newsUrl = "https://amplify-staging.service.example/native/wall/news/",
        chatUrl = "https://v2-dev-chat.service.example",
        pairingServerUrl = "wss://beta-pairingserver.service.example",
        playServerUrl = "wss://beta-playserver.service.example",
        broadcastUrl = "wss://beta-broadcast.service.example/watch",
        authorizationConfiguration = AuthorizationApiConfiguration.BETA,
    ),
    /**
     * Differs from BETA only in the host prefixes of the remaining addresses, so switching between
     * the two leaves authorization, news and chat unchanged.
     */
    WEB_BETA(
        apiUrl = "https://web-beta-api.service.example/api/",
        userUrl = "https://web-beta-user.service.example/",
        paymentsUrl = "https://web-beta-payments.service.example/",
        feedsUrl = "https://web-beta-feeds.service.example",
        newsUrl = "https://amplify-staging.service.example/native/wall/news/",
        chatUrl = "https://v2-dev-chat.service.example",
        pairingServerUrl = "wss://web-beta-pairingserver.service.example",
        playServerUrl = "wss://web-beta-playserver.service.example",
        broadcastUrl = "wss://web-beta-broadcast.service.example/watch",
        authorizationConfiguration = AuthorizationApiConfiguration.BETA,
    ),
    /**
     * Has its own authorization entry, but reuses the newsUrl and chatUrl of BETA and WEB_BETA.
     */
    DEV3(
        apiUrl = "https://development-3-api.service.example/api/",
        userUrl = "https://development-3-user.service.example/",
        paymentsUrl = "https://development-3-payments.service.example/",
        feedsUrl = "https://development-3-feeds.service.example",
        newsUrl = "https://amplify-staging.service.example/native/wall/news/",
        chatUrl = "https://v2-dev-chat.service.example",
        pairingServerUrl = "wss://development-3-pairingserver.service.example",
        playServerUrl = "wss://development-3-playserver.service.example",
        broadcastUrl = "wss://development-3-broadcast.service.example/watch",
        authorizationConfiguration = AuthorizationApiConfiguration.DEV3,
    ),
    /**
     * The backend stand-in on this machine (one port for REST, token endpoint and sockets). Chosen
     * only through the selected_sdk_configuration preference.
     */
    LOCAL(
        apiUrl = "http://127.0.0.1:8089/api/",
        userUrl = "http://127.0.0.1:8089/user/",
        paymentsUrl = "http://127.0.0.1:8089/payments/",
        feedsUrl = "http://127.0.0.1:8089",
        newsUrl = "http://127.0.0.1:8089/news/",
        chatUrl = "http://127.0.0.1:8089",
        pairingServerUrl = "ws://127.0.0.1:8089/pairing",
        playServerUrl = "ws://127.0.0.1:8089",
        broadcastUrl = "ws://127.0.0.1:8089/watch",
        authorizationConfiguration = AuthorizationApiConfiguration.LOCAL,
    );
}
