/*
 * Routes LiveData changes to view updates chosen by the integer kind given at construction. Kinds
 * 0, 1 and 2 treat the target as a PlayFragment and the value as a Boolean: they show or hide the
 * analysis switch, switch the analysis layout, or set the board's keep-screen-on flag. Any other
 * kind treats the target as a PlayBoardBinder and the value as a PieceColor for the board
 * perspective. A target or value of another type fails with a ClassCastException at the cast.
 */
package com.torsaren.application.play

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import app.animation.FadeTransitionSet
import app.play.callbacks.PlayBoardBinder
import com.torsaren.application.R
import com.torsaren.sdk.board.PieceColor

class PlayObserver<T>(val target: Any,
                      val kind: Int) : Observer<T> {
	override fun onChanged(value: T) {
		when (kind) {
			0 -> {
				val b = target as PlayFragment
				val v = value as Boolean
				b.viewBinding.analysisSwitch.visibility =
						if (v) View.VISIBLE else View.INVISIBLE
			}

			1 -> {
				val b = target as PlayFragment
				val v = value as Boolean
				with(b) {
					// The fade runs only from the second change on: the first call lays the views
					// out without animation and then sets viewCreated at the end of this block.
					if (viewCreated) viewBinding.apply {
						val transition = FadeTransitionSet().apply {
							excludeChildren(chessboard, true)

							earlyFade.excludeTarget(analysisBestMovePopup, true)
							lateFade.excludeTarget(analysisBestMovePopup, true)

							excludeTarget(playerClock, true)

							excludeTarget(movesHistoryView, true)

							excludeChildren(analysisStatusView, true)
						}
						TransitionManager.beginDelayedTransition(root, transition)
					}
					with(viewBinding) {
						analysisChart.visibility = if (v) View.VISIBLE else View.GONE
						analysisChart.apply {
							// Abort a press or drag that is in progress
							touchState = when (touchState.ordinal) {
								1 -> AnalysisChartView.State.PRESSED_ABORTING
								3 -> AnalysisChartView.State.DRAGGING_ABORTING
								else -> touchState
							}
						}
						// Both avatars get the same start margin: size_8 while analysis is shown,
						// size_16 otherwise.
						val start = resources.getDimensionPixelSize(
								if (v) R.dimen.size_8 else R.dimen.size_16)
						opponentAvatarView.apply {
							showAvatar = !v
							updateLayoutParams<ConstraintLayout.LayoutParams> {
								marginStart = start
							}
						}
						opponentCapturedPiecesRecyclerView.visibility = if (v) View.GONE else View.VISIBLE
						playerAvatarView.apply {
							showAvatar = !v
							updateLayoutParams<ConstraintLayout.LayoutParams> {
								marginStart = start
							}
						}
						playerCapturedPiecesRecyclerView.visibility = if (v) View.GONE else View.VISIBLE
						// Both spacer weights become 0.4 while analysis is shown and return to 1.0
						// when it is hidden.
						opponentAvatarBottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
							horizontalWeight = if (v) 0.4f else 1.0f
						}
						playerAvatarTopSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
							horizontalWeight = if (v) 0.4f else 1.0f
						}
					}
					viewCreated = true
				}
			}

			2 -> {
				val b = target as PlayFragment
				val v = value as Boolean
				b.viewBinding.chessboard.keepScreenOn = v
			}

			else -> {
				val b = target as PlayBoardBinder
				val v = value as PieceColor
				b.boardView.setPerspective(v)
			}
		}
	}
}
