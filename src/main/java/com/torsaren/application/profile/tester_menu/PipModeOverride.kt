/*
 * PiP override choices listed in the tester menu's PiP spinner.
 */
package com.torsaren.application.profile.tester_menu

enum class PipModeOverride {
    FIREBASE,
    FORCE_DISABLED,
    FORCE_ENABLED,
}
