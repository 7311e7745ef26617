/*
 * Lists GamePool items in a single-selection recycler adapter, inflating
 * time_difficulty_selection_item per row and binding each through GamePoolViewHolder.
 */
package com.torsaren.application.play.game_options

import com.torsaren.application.R
import com.torsaren.sdk.model.GamePool
import gameoptions.GamePoolViewHolder

class ChessGamePoolAdapter(
    items: List<GamePool>
) : SingleSelectedItemRecyclerViewAdapter<GamePool>(
    items, R.layout.time_difficulty_selection_item, { v, select ->
        @Suppress("UNCHECKED_CAST") (GamePoolViewHolder(v, select) as gameoptions.BindableViewHolder<GamePool>) }
)
