/*
 * Lists five user kinds: human, two guest variants, online and offline bots.
 */
package com.torsaren.sdk.model

enum class UserType {
    HUMAN,

    HUMAN_GUEST,

    HUMAN_GUEST_LOCAL,

    ONLINE_BOT,

    OFFLINE_BOT,
}
