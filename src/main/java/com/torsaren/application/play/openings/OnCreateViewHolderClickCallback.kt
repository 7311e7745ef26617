package com.torsaren.application.play.openings

import com.torsaren.sdk.board.Opening
import app.ui.support.postEvent

/**
 * Bound reference to [OpeningsTrainerAdapter]'s `onItemClicked`, handed to the view holders.
 */
internal class OnCreateViewHolderClickCallback(private val receiver: Any?) : (Opening) -> Unit {
    /**
     * Casts the bound receiver, so a receiver that is not an OpeningsTrainerAdapter throws
     * ClassCastException on the first click.
     */
    override fun invoke(p0: Opening) {
        (receiver as OpeningsTrainerAdapter).resultsSource.postEvent(p0)
    }
}
