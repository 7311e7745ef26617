package app.ui

import android.content.res.Configuration
import android.content.res.Resources

/** Whether the current configuration is in night (dark) mode. */
fun Resources.isNightMode(): Boolean =
    configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
