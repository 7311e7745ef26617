/*
 * Moves the player avatar whenever an observed top-margin value changes, placing it the emitted
 * amount plus a fixed dimension below its container's top edge.
 */
package app.home.listeners

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.torsaren.application.R
import com.torsaren.application.play.home.HomeFragment

class PlayerAvatarMarginObserver (
        private val fragment: HomeFragment
) : Observer<Int> {
    override fun onChanged(marginTop: Int) {
        fragment.viewBinding.playerAvatarView.apply {
            // The cast assumes the avatar sits in a parent that uses margin layout params. Setting
            // layoutParams again makes the view lay out anew. For example, 40 plus a 32-pixel
            // dimension gives 80.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = marginTop + fragment.resources.getDimensionPixelSize(R.dimen.size_16)
            }
        }
    }
}
