/*
 * Lists puzzle difficulties with single selection, using time_difficulty_selection_item rows and
 * PuzzleDifficultyViewHolder holders that receive the parent and the select callback.
 */
package com.torsaren.application.play.game_options

import com.torsaren.application.R
import com.torsaren.sdk.model.PuzzleDifficulty
import gameoptions.PuzzleDifficultyViewHolder

class PuzzlesDifficultyAdapter(items: List<PuzzleDifficulty>) : SingleSelectedItemRecyclerViewAdapter<PuzzleDifficulty>(items, R.layout.time_difficulty_selection_item, { parent, selectItem -> PuzzleDifficultyViewHolder(parent, selectItem) })
