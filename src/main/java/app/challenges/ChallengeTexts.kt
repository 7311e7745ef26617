package app.challenges

import android.content.Context
import com.torsaren.application.R
import com.torsaren.sdk.challenges.ChallengeWrapper

/** Texts shown for a challenge in lists and notifications. */
object ChallengeTexts {
    /** The other side's name, seen from the viewer (the same side as playerElo). */
    @JvmStatic
    fun opponentName(challenge: ChallengeWrapper, context: Context): String =
        (if (challenge.isOpponent) challenge.challenge.player else challenge.challenge.opponent).name

    /** The time control, e.g. "5 min" or "3 min + 2 s". */
    @JvmStatic
    fun timeControl(challenge: ChallengeWrapper, context: Context): String {
        val minutes = challenge.baseTime / 60
        return if (challenge.increment2 > 0)
            context.getString(R.string.custom_game_title_unknown_type_with_icrement, minutes, challenge.increment2)
        else context.getString(R.string.custom_game_title_unknown_type_no_increment, minutes)
    }
}
