package com.torsaren.application.preferences

import android.util.Log

import g.j_2

enum class ApplicationTheme(val nightMode: Int) {
    LIGHT(1),
    DARK(2),
    SYSTEM(-1);

    // Stores the mode as the default night mode and re-applies it to every live delegate
    fun applyNightMode(): ApplicationTheme {
        val mode = nightMode
        // Only modes -1 to 3 are accepted. Any other value is logged and leaves the current mode
        // as it is.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        } else if (j_2.y != mode) {
            j_2.y = mode
            synchronized(j_2.A) {
                for (reference in j_2.z) {
                    reference.get()?.d()
                }
            }
        }
        return this
    }

}
