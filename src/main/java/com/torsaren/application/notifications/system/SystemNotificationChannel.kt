/*
 * Lists the notification channels as enum entries, each holding two string resource IDs passed in
 * order as nameRes and descriptionRes.
 */
package com.torsaren.application.notifications.system

import androidx.annotation.StringRes
import com.torsaren.application.R

/**
 * Both values are resource IDs, so turning them into text needs a Context.
 */
enum class SystemNotificationChannel(
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int
) {
    CHALLENGES(
        R.string.notification_channel_id_challenges,
        R.string.notification_channel_name_challenges
    ),
    GAME(
        R.string.notification_channel_id_game,
        R.string.notification_channel_name_game
    ),
    MISCELLANEOUS(
        R.string.notification_channel_id_misc,
        R.string.notification_channel_name_misc
    )
}
