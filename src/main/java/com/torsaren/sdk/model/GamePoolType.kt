package com.torsaren.sdk.model

/**
 * The rating category of a pool. id names the category's rating everywhere (the user's elo map,
 * chart preferences); label, value and key are the same string under the names callers use.
 */
enum class GamePoolType(@JvmField val id: String) {
    BULLET("bullet"),
    BLITZ("blitz"),
    RAPID("rapid"),
    CLASSIC("classic");

    @JvmField val label: String = id
    val value: String get() = id
    val key: String get() = id
}
