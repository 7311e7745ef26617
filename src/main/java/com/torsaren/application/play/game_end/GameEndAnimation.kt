/*
 * Lists the game-end outcomes by result and colour. Each one pairs a rated and an unrated raw
 * animation resource with a playback speed and a flag that marks the result as positive.
 */
package com.torsaren.application.play.game_end

import com.torsaren.application.R

enum class GameEndAnimation(
    val animationResId: Int,
    val unratedAnimationResId: Int,
    @JvmField val speed: Float,
    @JvmField val isPositive: Boolean,
) {
    POSITIVE_WHITE(R.raw.game_end_animation_win_white, R.raw.game_end_animation_win_white_unrated, 0.4f, true),
    POSITIVE_BLACK(R.raw.game_end_animation_win_black, R.raw.game_end_animation_win_black_unrated, 0.4f, true),
    /**
     * Loss entries give the same resource for rated and unrated games, so either lookup returns
     * one animation, played at the slower 0.7 speed.
     */
    NEGATIVE_WHITE(R.raw.game_end_animation_loss_white, R.raw.game_end_animation_loss_white, 0.7f, false),
    NEGATIVE_BLACK(R.raw.game_end_animation_loss_black, R.raw.game_end_animation_loss_black, 0.7f, false),
    NEUTRAL_WHITE(R.raw.game_end_animation_draw_white, R.raw.game_end_animation_draw_white_unrated, 0.4f, false),
    NEUTRAL_BLACK(R.raw.game_end_animation_draw_black, R.raw.game_end_animation_draw_black_unrated, 0.4f, false),
}
