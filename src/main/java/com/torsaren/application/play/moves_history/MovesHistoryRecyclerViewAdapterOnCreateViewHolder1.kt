package com.torsaren.application.play.moves_history

import app.moves.MoveListItem as MoveHistoryItem

/**
 * Bound reference to the adapter's onItemClicked: forwards the clicked entry
 * to the adapter's click listener, if one is set.
 */
internal class MovesHistoryRecyclerViewAdapterOnCreateViewHolder1(
    private val receiver: Any?
) : Function1<MoveHistoryItem.Entry, Unit> {
    /**
     * A null onEntryClick on the adapter makes the click a no-op.
     */
    override fun invoke(p0: MoveHistoryItem.Entry) {
        (receiver as MovesHistoryRecyclerViewAdapter).onEntryClick?.invoke(p0)
    }
}
