package com.torsaren.application.broadcast

import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.support.postEvent
import app.tournament.BroadcastInfo

internal class BroadcastListItemAdapterOnCreateViewHolder1(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BroadcastListAdapter::class.java, "onItemClicked",
        "onItemClicked(Lcom/torsaren/sdk/broadcast/BroadcastInfo;)V", 0
    ),
    (BroadcastInfo) -> Unit {

    /**
     * Acts as a reference to the adapter's onItemClicked: each clicked BroadcastInfo is posted as
     * an event on the receiver's mutableItems.
     */
    override operator fun invoke(info: BroadcastInfo) {
        (receiver as BroadcastListAdapter).mutableItems.postEvent(info)
    }
}
