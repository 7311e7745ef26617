package com.torsaren.application.analysis

import app.stats.event.StatsEvent
import com.torsaren.application.Chess24App

// The app services under the names the unlock screen calls them by.
internal val Chess24App.analytics get() = statsService
internal fun com.torsaren.application.stats.StatsService.log(event: StatsEvent) = dispatchEvent(event)
internal val Chess24App.preferenceStore get() = sharedPrefs
internal val Chess24App.inAppNotifications get() = inAppNotificationManager
