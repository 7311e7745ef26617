/*
 * One LiveData observer class whose behavior depends on kind. Kind 0 navigates a PlayFragment with
 * the emitted NavDirections, kind 1 plays an end-of-game sound, and any other value shows or hides
 * a PlayBoardBinder's promotion panel. The target and the emitted value are cast to the types each
 * kind expects, so a mismatched pair throws ClassCastException. The promotion branch relies on the
 * initialized flag that BottomMarginAdjuster sets.
 */
package app.play.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.billing.NavigationUtils
import app.model.GameStatus2
import app.model.Optional
import app.util2.ArrayUtils
import com.torsaren.application.R
import com.torsaren.application.animations.SlideAnimator
import com.torsaren.application.play.PlayFragment
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square

class PlayObserver(target: Any, kind: Int): Observer<Any?> {
    private val kind = kind
    private val target = target

    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> {
                val fragment = target as PlayFragment
                val actions = t as NavDirections
                NavigationUtils.navigateWithinDestinationsTo(
                    fragment,
                    ArrayUtils.toList(
                        arrayOf(
                            R.id.draw_offer_fragment,
                            R.id.game_end_fragment,
                            R.id.game_unavailable_fragment,
                            R.id.play_fragment,
                            R.id.play_with_friend_fragment,
                            R.id.resignation_fragment,
                            R.id.unlock_analysis_fragment)),
                    actions)
            }
            1 -> {
                val fragment = target as PlayFragment
                val pair = t as Pair<*, *>
                // The pair holds the game status first and a player color second. A Running or
                // null status plays no sound.
                when (val gameStatus = pair.first as GameStatus2?) {
                    is GameStatus2.Running -> return@onChanged
                    is GameStatus2.Win -> {
                        // Plays the win sound when the winner's color equals the pair's second
                        // value, and the loss sound otherwise.
                        val didWin = gameStatus.color == pair.second as PieceColor?
                        fragment.soundPlayer?.playFromStart(if (didWin) R.raw.sound_win
                        else R.raw.sound_loss)
                    }
                    is GameStatus2.Draw,
                    is GameStatus2.Aborted,
                    is GameStatus2.Error -> {
                        fragment.soundPlayer?.playFromStart(R.raw.sound_draw)
                    }
                    else -> {}
                }
            }
            else -> {
                val promotion = t as Optional<*>
                val target = target as PlayBoardBinder
                val downPromotionState = SlideAnimator.Direction.DOWN
                val upPromotionState = SlideAnimator.Direction.UP

                if (promotion.value != null) {
                    target.panelView.visibility = View.VISIBLE
                    val panel = target.promotionPanel
                    val lp = panel.layoutParams as ConstraintLayout.LayoutParams
                    // The column is the ordinal rem 8, and dividing by 7 maps columns 0 to 7 onto
                    // a bias of 0 to 1. For example, ordinal 13 gives column 5 and a bias of 5/7,
                    // about 0.714.
                    lp.horizontalBias = (promotion.value as Square).ordinal.rem(8).toFloat()/7
                    panel.layoutParams = lp

                    // When initialized is true the panel slides in DOWN and later out UP,
                    // otherwise the reverse. Each slide covers half the panel height and fades the
                    // panel.
                    SlideAnimator.animateIn(
                        panel,
                        if (target.initialized) downPromotionState else upPromotionState,
                        panel.height / 2,
                        withAlphaAnimation = true
                    )
                } else {
                    // panelView is hidden immediately, but the promotion panel slides out only
                    // when it is not already INVISIBLE.
                    target.panelView.visibility = View.INVISIBLE
                    if (target.promotionPanel.visibility != View.INVISIBLE) {
                        val panel = target.promotionPanel

                        SlideAnimator.animateOut(
                            panel,
                            if (target.initialized) upPromotionState else downPromotionState,
                            panel.height / 2,
                            withAlphaAnimation = true
                        )
                    }
                }
            }
        }
    }
}
