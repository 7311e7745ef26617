package com.torsaren.application.profile.tester_menu

import android.view.View

// Enables or disables each view it is applied to, e.g. across a whole view hierarchy
internal class EnabledSetter(
    private val enabled: Boolean,
) : (View) -> Unit {
    /**
     * Affects only this view; setEnabled does not propagate to its children.
     */
    override fun invoke(v: View) {
        v.isEnabled = enabled
    }
}
