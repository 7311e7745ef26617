/*
 * Lists computer opponents in a single-selection recycler adapter; each row inflates
 * computer_opponent_list_item and is bound by ComputerOpponentViewHolder, unchecked-cast to
 * BindableViewHolder.
 */
package com.torsaren.application.play.game_options

import com.torsaren.application.R
import gameoptions.ComputerOpponentViewHolder

class ComputerOpponentsAdapter(items: List<GameOptionsComputerOpponent>) : SingleSelectedItemRecyclerViewAdapter<GameOptionsComputerOpponent>(
    items, R.layout.computer_opponent_list_item, { v, select ->
        @Suppress("UNCHECKED_CAST") (ComputerOpponentViewHolder(v, select) as gameoptions.BindableViewHolder<GameOptionsComputerOpponent>) }
)
