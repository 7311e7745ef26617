/*
 * Two display durations for in-app notifications, in milliseconds.
 */
package com.torsaren.application.notifications.inapp

enum class InAppNotificationShowDuration(val durationMillis: Long) {
    SHORT(3000L),
    NORMAL(5000L)
}
