package com.torsaren.application.preferences

import androidx.appcompat.app.AppCompatDelegate

enum class ApplicationTheme(val nightMode: Int) {
    LIGHT(1),
    DARK(2),
    SYSTEM(-1);

    // Stores the mode as the default night mode and re-applies it to every live delegate. Only
    // modes -1 to 3 are accepted; any other value is logged and leaves the current mode as it is.
    fun applyNightMode(): ApplicationTheme {
        AppCompatDelegate.setDefaultNightMode(nightMode)
        return this
    }

}
