package com.torsaren.application.play.moves_history

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the adapter's onItemClicked: forwards the clicked entry
 * to the adapter's click listener, if one is set.
 */
internal class MovesHistoryRecyclerViewAdapterOnCreateViewHolder1(
    adapter: Any?
) :
    FunctionReferenceImpl(
        /* arity = */ 1,
        /* receiver = */ adapter,
        /* owner = */ MovesHistoryRecyclerViewAdapter::class.java,
        /* name = */ "onItemClicked",
        /* signature = */ "onItemClicked(Lcom/torsaren/application/play/moves_history/MoveHistoryItem\$Entry;)V",
        /* flags = */ 0
    ),
    Function1<MoveHistoryItem.Entry, Unit> {
    /**
     * A null onEntryClick on the adapter makes the click a no-op.
     */
    override fun invoke(p0: MoveHistoryItem.Entry) {
        (receiver as MovesHistoryRecyclerViewAdapter).onEntryClick?.invoke(p0)
    }
}
