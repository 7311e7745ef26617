/*
 * Applies an expand or collapse result to the tournament details fragment's description views. It
 * can first start a 300 ms fade-and-bounds transition on the root. It then sets the description
 * height to wrap content when extended, or to a fixed dimension when collapsed. Finally it shows
 * or hides the gradient and swaps the arrow icon.
 */
package app.broadcast

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.torsaren.application.R
import com.torsaren.application.broadcast.TournamentDetailsFragment

class TournamentDetailsObserver(
  val fragment: TournamentDetailsFragment
) : Observer<DescriptionAnimationData> {
  override fun onChanged(result: DescriptionAnimationData) {
    // INVISIBLE rather than GONE keeps the gradient's space in the layout while the description is
    // extended.
    val visibility = if (result.isExtended) View.INVISIBLE else View.VISIBLE
    if (result.shouldAnimate) {
      // This must run before the height and visibility changes below, so the transition captures
      // the old layout and animates to the new one. When shouldAnimate is false, the views change
      // at once.
      TransitionManager.beginDelayedTransition(
        fragment.viewBinding.root,
        TransitionSet().apply {
          setOrdering(TransitionSet.ORDERING_TOGETHER)
          setDuration(300L)
          addTransition(Fade(Fade.IN))
          addTransition(Fade(Fade.OUT))
          addTransition(ChangeBounds())
        }
      )
    }
    when {
      result.isExtended -> {
        fragment.viewBinding.tournamentDescription.updateLayoutParams<ConstraintLayout.LayoutParams> {
          height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
      }
      else -> {
        fragment.viewBinding.tournamentDescription.updateLayoutParams<ConstraintLayout.LayoutParams> {
          height = fragment.resources.getDimensionPixelSize(R.dimen.size_96)
        }
      }
    }
    fragment.viewBinding.descriptionGradient.visibility = visibility
    val drawable = if (result.isExtended) {
      R.drawable.icon_arrow_up
    } else {
      R.drawable.icon_arrow_down
    }
    fragment.viewBinding.descriptionArrow.setImageResource(drawable)
  }
}
