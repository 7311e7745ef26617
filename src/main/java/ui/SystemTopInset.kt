package ui

import android.view.WindowInsets

/** Height of the system bars at the top (status bar), in pixels. */
@Suppress("DEPRECATION")
val WindowInsets.systemTopInset: Int
    get() = systemWindowInsetTop
