/*
 * Builds the display state for one player's clock from its active flag and remaining time. create
 * picks the background and foreground resources, and leaves the main time text to formatTime,
 * which it always calls unabbreviated.
 */
package app.clock

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.torsaren.application.R
import java.util.concurrent.TimeUnit

data class GameClockInfo(
    @DrawableRes val backgroundDrawableResourceId: Int,
    @ColorRes val foregroundColorResourceId: Int,
    val timeText: String,
    val millisText: String,
    val useAlternativeTimeTextLocation: Boolean = false
) {
    companion object {
        fun create(isActive: Boolean, totalMillis: Long, remainingMillis: Long): GameClockInfo {
            val backgroundDrawableResourceId = if (isActive) {
                // This is float division, so a totalMillis of zero gives an infinite or NaN ratio;
                // both fail the comparisons below and fall to the high background.
                val remainingPercentage = remainingMillis.toFloat() / totalMillis
                when {
                    // The thresholds are checked in ascending order, so 8% remaining gives low,
                    // 30% gives moderate and 50% or more gives high.
                    remainingPercentage < 0.10f -> R.drawable.game_clock_active_low_background
                    remainingPercentage < 0.5f -> R.drawable.game_clock_active_moderate_background
                    else -> R.drawable.game_clock_active_high_background
                }
            } else {
                R.drawable.game_clock_inactive_background
            }

            val foregroundColorResourceId = if (isActive) {
                R.color.game_clock_active_foreground
            } else {
                R.color.game_clock_inactive_foreground
            }

            // The millis text takes the hundreds digit of the sub-second part: 9,450 ms gives 450,
            // then 4, shown as ".4".
            return GameClockInfo(
                backgroundDrawableResourceId,
                foregroundColorResourceId,
                formatTime(remainingMillis, false),
                // Tenths of a second are only shown below ten seconds
                if (remainingMillis < TimeUnit.SECONDS.toMillis(10)) {
                    ".%1d".format(
                        remainingMillis % 1000 / 100
                    )
                } else {
                    ""
                },
                useAlternativeTimeTextLocation = false
            )
        }

        fun formatTime(millis: Long, isAbbreviated: Boolean): String {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            // Hours only appear when abbreviated and at least one hour remains; otherwise minutes
            // are not wrapped, so 3,725,000 ms gives "62:05" here and "1:02:05" when abbreviated.
            return if (isAbbreviated && hours >= 1L) {
                String.format(
                    "%d:%02d:%02d",
                    hours,
                    TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
                )
            } else {
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
                )
            }
        }
    }
}
