/*
 * Ad outcome keys: reward granted, reward not granted, or error.
 */
package com.torsaren.application.stats

enum class StatsPropertyWatchAdStatus(val key: String) {
    REWARD_GRANTED("rewardGranted"),
    REWARD_NOT_GRANTED("rewardNotGranted"),
    ERROR("error"),
}
