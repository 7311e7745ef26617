/*
 * Forwards analytics events and user properties to Firebase Analytics, passing through only names
 * listed in three allowlists built at construction. trackEvent drops unknown event names and
 * property keys. setUserProperties first clears every allowlisted user property, then writes the
 * allowed entries of the given map, so any property missing from that map ends up unset.
 */
package app.stats.event

import android.content.Context
import androidx.core.os.bundleOf
import com.torsaren.application.stats.StatsEventName
import com.torsaren.application.stats.StatsProperty
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseStatsTracker(private val context: Context) : AnalyticsTracker {

    /**
     * Matched against the raw name passed to trackEvent, before dots are replaced.
     */
    private val eventNames = setOf(
        StatsEventName.ACTION_GAME_END,
        StatsEventName.ACTION_GAME_START,
        StatsEventName.ACTION_NOTIFICATION_ACTIVATED,
        StatsEventName.ACTION_NOTIFICATION_RECEIVED,
        StatsEventName.ACTION_PUZZLES_END
    ).map { it.eventName }.toSet()

    private val propertyNames = setOf(
        StatsProperty.DIFFICULTY,
        StatsProperty.CAMPAIGN_ID,
        StatsProperty.END_REASON,
        StatsProperty.OPPONENT_TYPE,
        StatsProperty.PUZZLES_ACCURACY_PERCENTAGE,
        StatsProperty.PUZZLES_CORRECT,
        StatsProperty.PUZZLES_STREAK,
        StatsProperty.PUZZLES_TIME_EARNED_SECONDS,
        StatsProperty.PUZZLES_TIME_LEFT_SECONDS,
        StatsProperty.PUZZLES_TOTAL,
        StatsProperty.REASON,
        StatsProperty.RESULT
    ).map { it.key }.toSet()

    /**
     * Also the exact set of properties that every setUserProperties call clears.
     */
    private val userPropertyNames = setOf(
        StatsProperty.GUEST,
        StatsProperty.PREMIUM,
        StatsProperty.RATING_BLITZ,
        StatsProperty.RATING_BULLET,
        StatsProperty.RATING_CLASSIC,
        StatsProperty.RATING_RAPID,
        StatsProperty.TITLE,
        StatsProperty.USER_ID
    ).map { it.key }.toSet()

    override fun trackEvent(name: String, properties: Map<String, Any>) {
        // Unlisted events are dropped silently. Listed ones keep only parameters whose keys are in
        // propertyNames, so other keys are lost without error.
        if (eventNames.contains(name)) {
            // Firebase event names may not contain dots
            FirebaseAnalytics.getInstance(context).logEvent(
                name.replace(".", "_"),
                bundleOf(*properties.filterKeys(propertyNames::contains).toList().toTypedArray())
            )
        }
    }

    override fun setUserProperties(properties: Map<String, Any>) {
        // Clear all known user properties before setting the current ones
        userPropertyNames.forEach {
            FirebaseAnalytics.getInstance(context).setUserProperty(it, null)
        }

        properties.filterKeys(userPropertyNames::contains).forEach {
            // Values are sent via toString, so an Int rating of 1500 becomes "1500".
            FirebaseAnalytics.getInstance(context).setUserProperty(it.key, it.value.toString())
        }
    }

}
