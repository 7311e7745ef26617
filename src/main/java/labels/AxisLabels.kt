package labels

import kotlin.math.roundToInt

/** The value an axis label shows: the nearest whole number. */
object AxisLabels {
    @JvmStatic fun labelValue(value: Float): Int = value.roundToInt()
}
