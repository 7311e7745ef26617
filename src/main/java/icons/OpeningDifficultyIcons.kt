/*
 * Maps each opening-trainer difficulty to its drawable resource ID, one icon per level from easy
 * to expert.
 */
package icons

import com.torsaren.application.R
import com.torsaren.sdk.model.OpeningsTrainerDifficulty

/** The icon shown for an opening completed at a difficulty. */
object OpeningDifficultyIcons {
    /**
     * This is an exhaustive when with no else, so a new difficulty value fails to compile here
     * until it is given an icon.
     */
    @JvmStatic fun iconFor(difficulty: OpeningsTrainerDifficulty): Int = when (difficulty) {
        OpeningsTrainerDifficulty.EASY -> R.drawable.icon_opening_difficulty_easy
        OpeningsTrainerDifficulty.MEDIUM -> R.drawable.icon_opening_difficulty_medium
        OpeningsTrainerDifficulty.HARD -> R.drawable.icon_opening_difficulty_hard
        OpeningsTrainerDifficulty.EXPERT -> R.drawable.icon_opening_difficulty_expert
    }
}
