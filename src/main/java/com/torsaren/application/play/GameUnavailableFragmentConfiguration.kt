/*
 * Pairs each reason a game can't be opened with the string resources for the sheet's header and
 * message, which GameUnavailableBottomSheetFragment reads through its navigation args. Three of
 * the four cases share the generic header.
 */
package com.torsaren.application.play

import androidx.annotation.StringRes
import com.torsaren.application.R

enum class GameUnavailableFragmentConfiguration(@StringRes val titleRes: Int, @StringRes val messageRes: Int) {
    DEEPLINK_EXPIRED(R.string.play_with_friend_deeplink_expired_header, R.string.play_with_friend_deeplink_expired_description),
    GAMES_LIMIT_REACHED(R.string.game_unavailable_generic_header, R.string.notification_games_limit_reached),
    GAMES_OR_CHALLENGES_LIMIT_REACHED(R.string.game_unavailable_generic_header, R.string.notification_games_or_challenges_limit_reached),
    GENERIC(R.string.game_unavailable_generic_header, R.string.game_unavailable_generic_description)
}
