/*
 * Puzzle difficulty levels, declared in order from EASY to JOKER.
 */
package com.torsaren.sdk.model

enum class PuzzleDifficulty { EASY, NORMAL, HARD, JOKER }
