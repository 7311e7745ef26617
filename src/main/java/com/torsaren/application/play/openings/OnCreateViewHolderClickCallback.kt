package com.torsaren.application.play.openings

import com.torsaren.sdk.board.Opening
import app.ui.support.postEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OpeningsTrainerAdapter]'s `onItemClicked`, handed to the view holders.
 */
internal class OnCreateViewHolderClickCallback(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    OpeningsTrainerAdapter::class.java,
    "onItemClicked",
    "onItemClicked(Lcom/torsaren/sdk/board/Opening;)V",
    0
), (Opening) -> Unit {
    /**
     * Casts the bound receiver, so a receiver that is not an OpeningsTrainerAdapter throws
     * ClassCastException on the first click.
     */
    override fun invoke(p0: Opening) {
        (receiver as OpeningsTrainerAdapter).resultsSource.postEvent(p0)
    }
}
