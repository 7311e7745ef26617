/*
 * Defines four puzzle difficulties, each with a string key, a label resource and the number of
 * mistakes allowed: three for EASY and two for the others.
 */
package com.torsaren.application.model

import androidx.annotation.StringRes
import com.torsaren.application.R

enum class PuzzleDifficultyInfo constructor(
    val key: String, @StringRes val labelResId: Int, val mistakesAllowed: Int
) {

    EASY("easy", R.string.puzzles_difficulty_easy, 3),
    NORMAL("normal", R.string.puzzles_difficulty_medium, 2),
    HARD("hard", R.string.puzzles_difficulty_hard, 2),
    JOKER("joker", R.string.puzzles_difficulty_hardest, 2)
}
