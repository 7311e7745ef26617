package util

import android.content.res.Resources
import java.time.Period

/** The period in its largest whole unit, through the plural of that unit ("1 month", "2 weeks"). */
fun Period.formatPeriod(resources: Resources, days: Int, weeks: Int, months: Int, years: Int): String {
    val total = toTotalMonths()
    return when {
        total > 0 && total % 12 == 0L -> resources.getQuantityString(years, (total / 12).toInt(), (total / 12).toInt())
        total > 0 -> resources.getQuantityString(months, total.toInt(), total.toInt())
        getDays() % 7 == 0 -> resources.getQuantityString(weeks, getDays() / 7, getDays() / 7)
        else -> resources.getQuantityString(days, getDays(), getDays())
    }
}
