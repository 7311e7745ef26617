package util

import android.content.res.Resources
import android.util.DisplayMetrics

/** Low-density (small, slow) screens skip costly effects such as blurred shadows. */
fun Resources.isLowPowerMode() = displayMetrics.densityDpi < DisplayMetrics.DENSITY_MEDIUM
