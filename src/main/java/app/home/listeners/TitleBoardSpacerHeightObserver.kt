/*
 * Sizes the spacer above the title board so it matches the height of a set number of chessboard
 * rows. Each emitted value re-reads the board's current square size and the row-count resource.
 */
package app.home.listeners

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.torsaren.application.R
import com.torsaren.application.play.home.HomeFragment

class TitleBoardSpacerHeightObserver (
        private val fragment: HomeFragment
) : Observer<Boolean> {
    // The emitted value only triggers a recalculation; it is not read.
    override fun onChanged(triggerUpdate: Boolean) {
        fragment.viewBinding.let { binding ->
            val squareSize = binding.boardView.squareSize.toInt()
            val numOfChessboardRow = fragment.resources.getInteger(R.integer.home_fragment_chessboard_rows)
            binding.titleBoardSpacer.apply {
                // Setting layoutParams again makes the view lay out with the new height.
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    height = squareSize * numOfChessboardRow
                }
            }
        }
    }
}
