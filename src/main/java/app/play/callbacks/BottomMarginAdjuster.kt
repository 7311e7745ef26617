/*
 * Repositions the promotion panel on every layout change of the observed view. It also sets the
 * host's initialized flag, which PlayObserver reads to choose the panel's slide directions.
 */
package app.play.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.NavigationUtils

class BottomMarginAdjuster(private val host: PlayBoardBinder): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val squareSize = NavigationUtils.roundToInt(host.boardView.squareSize)
        val layoutParams = host.promotionPanel.layoutParams as ConstraintLayout.LayoutParams

        // Example: with board height 800, square size 100 and panel height 100, the first branch
        // gives a margin of 600, while the other branch gives the full 800.
        val bottomMargin = if (host.boardView.top - host.promotionPanel.height < host.statusView.top) {
            host.initialized = true
            host.boardView.height - squareSize - host.promotionPanel.height
        } else {
            host.initialized = false
            host.boardView.height
        }

        // Assigning layoutParams requests a new layout, so this is done only when the margin
        // actually changes.
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin
            host.promotionPanel.layoutParams = layoutParams
        }
        host.promotionPanel.setSquareSize(squareSize)
    }
}
