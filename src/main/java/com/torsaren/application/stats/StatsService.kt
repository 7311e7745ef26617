/*
 * Fans analytics out to a list of trackers: each event goes to every tracker, and user details are
 * pushed as user properties whenever the user state emits. The init block launches a coroutine in
 * the given scope that collects the user manager's state flow for as long as that scope runs. It
 * rebuilds the whole property map on each emission. Events pass through track or dispatchEvent,
 * which turn the event's property keys into plain strings before handing them on.
 */
package com.torsaren.application.stats

import app.stats.event.AnalyticsTracker
import app.stats.event.StatsEvent
import users.eloForPool
import com.torsaren.sdk.model.GamePoolType
import com.torsaren.sdk.model.UserType
import com.torsaren.sdk.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StatsService(
    val handlers: List<AnalyticsTracker>,
    userManager: UserManager,
    coroutineScope: CoroutineScope,
) {
    init {
        coroutineScope.launch {
            userManager.stateFlow.collect { userInfo ->
                val userProperties = userInfo.user.run {
                    mutableMapOf<String, Any?>("userId" to uuid, "premium" to premium).apply {
                        this["guest"] = type == UserType.HUMAN_GUEST || type == UserType.HUMAN_GUEST_LOCAL
                        if (titleCode != null) {
                            put("title", titleCode!!)
                        }
                        // Only pools with a positive rating are reported
                        val bulletElo = eloForPool(GamePoolType.BULLET)
                        if (bulletElo > 0) {
                            put("ratingBullet", bulletElo)
                        }
                        val blitzElo = eloForPool(GamePoolType.BLITZ)
                        if (blitzElo > 0) {
                            put("ratingBlitz", blitzElo)
                        }
                        val rapidElo = eloForPool(GamePoolType.RAPID)
                        if (rapidElo > 0) {
                            put("ratingRapid", rapidElo)
                        }
                        val classicElo = eloForPool(GamePoolType.CLASSIC)
                        if (classicElo > 0) {
                            put("ratingClassic", classicElo)
                        }
                    }
                }
                handlers.forEach {
                    it.setUserProperties(userProperties)
                }
            }
        }
    }

    /**
     * track is only an alias for dispatchEvent.
     */
    fun track(event: StatsEvent) = dispatchEvent(event)

    fun dispatchEvent(event: StatsEvent) {
        // mapKeys keeps the last value when two property keys yield the same key string.
        val properties = event.properties.properties.mapKeys { it.key.key }
        handlers.forEach { it.trackEvent(event.eventName.eventName, properties) }
    }
}
