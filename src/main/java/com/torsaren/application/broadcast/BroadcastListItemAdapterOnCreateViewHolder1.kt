/*
 * Casts its receiver to BroadcastListAdapter and posts each BroadcastInfo it is invoked with to
 * that adapter's mutableItems.
 */
package com.torsaren.application.broadcast

import app.ui.support.postEvent
import app.tournament.BroadcastInfo

internal class BroadcastListItemAdapterOnCreateViewHolder1(private val receiver: Any?) : (BroadcastInfo) -> Unit {

    override operator fun invoke(info: BroadcastInfo) {
        (receiver as BroadcastListAdapter).mutableItems.postEvent(info)
    }
}
