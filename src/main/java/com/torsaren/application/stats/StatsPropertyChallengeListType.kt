/*
 * Gives the open, received and sent challenge list types their string keys.
 */
package com.torsaren.application.stats

enum class StatsPropertyChallengeListType(val key: String) {
    OPEN("open"),
    RECEIVED("received"),
    SENT("sent"),
}
