/*
 * Personality ordinals are the values sent to native search and book lookup.
 */
package com.torsaren.sdk.board

enum class EnginePersonality {
    MAGNUS_5,
    MAGNUS_6,
    MAGNUS_8_1200,
    MAGNUS_9_1600,
    MAGNUS_10_2000,
}
