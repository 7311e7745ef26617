package app.puzzles

import com.torsaren.sdk.model.PuzzleDifficulty

/** A puzzle difficulty as the stats events report it. */
enum class StatsDifficulty(val key: String) { EASY("easy"), NORMAL("normal"), HARD("hard"), JOKER("joker") }

fun PuzzleDifficulty.toStatsDifficulty() = StatsDifficulty.valueOf(name)
