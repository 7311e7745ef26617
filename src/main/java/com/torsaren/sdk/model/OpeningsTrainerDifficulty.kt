/*
 * Openings trainer levels, declared in order from EASY to EXPERT.
 */
package com.torsaren.sdk.model

enum class OpeningsTrainerDifficulty { EASY, MEDIUM, HARD, EXPERT }
