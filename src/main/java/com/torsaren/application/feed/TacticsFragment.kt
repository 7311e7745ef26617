/*
 * Builds the puzzle screen's content view. It inflates the binding and reads stored preferences to
 * set up sound, animations, valid-move display and haptics, and it sends board touches to the view
 * model's tryMove. A PlayBoardBinder joins the game's board state to the board, overlay and
 * promotion views, and a coroutine tied to the view lifecycle then registers observers for the
 * view model's state and events. Sound resources live in soundPlayer, which onDestroyView
 * releases, and the restart button is handled by a small listener class.
 */
package com.torsaren.application.feed

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.asLiveData
import app.lifecycle.toLiveData
import androidx.lifecycle.lifecycleScope
import app.play.callbacks.HapticSoundFeedback
import app.play.callbacks.PlayBoardBinder
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.custom_views.PiecePromotionPanel
import com.torsaren.application.sound.SoundPlayer
import com.torsaren.application.util.argsNavGraphViewModels
import com.torsaren.sdk.board.Square
import app.ui.binding.FragmentFeedPuzzleBinding
import app.ui.binding.FragmentToolbarBinding
import app.feed2.AnswerObserver
import app.feed2.CorrectnessObserver
import app.feed2.FeedContentClickListener
import app.feed2.FeedObserver
import app.feed2.LinkObserver
import app.feed2.LoadingObserver
import app.feed2.NavigationObserver
import app.feed2.TacticsClickListener
import app.feed2.WebViewObserver
import app.ui.support.observeEvent
import app.navigation.TacticsArgs

class TacticsFragment : FeedContentBaseFragment() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override val layoutId = R.id.tactics_fragment
  val usesBoardInteraction = true

  lateinit var viewBinding: FragmentFeedPuzzleBinding

  /**
   * The view model is obtained for the R.id.graph_tactics navigation graph with TacticsArgs, so
   * every view recreated within that graph reads the same puzzle state.
   */
  val tacticsViewModel: TacticsViewModel by argsNavGraphViewModels<TacticsViewModel, TacticsArgs>(R.id.graph_tactics)

  override val viewModel: FeedContentBaseViewModel get() = tacticsViewModel

  private lateinit var boardHelper: PlayBoardBinder
  /**
   * Null whenever sound effects are off in preferences; otherwise it is set in createContentView
   * and cleared again in onDestroyView.
   */
  @JvmField var soundPlayer: SoundPlayer? = null

  override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
    super.createContentView(inflater, parentViewBinding, savedInstanceState)

    viewBinding = FragmentFeedPuzzleBinding.inflate(inflater)

    // The tester info line is shown only when isSubscribed() returns true; otherwise it takes no
    // layout space.
    viewBinding.testerInfoTextView.visibility = if (tacticsViewModel.isSubscribed()) View.VISIBLE else View.GONE

    val chess24App: Chess24App = (requireActivity().application as Chess24App)
    val prefStore = chess24App.sharedPrefs

    // A player is built only when game sound effects are enabled, and the feedback client below
    // receives the same value, so it gets null when sound is off.
    soundPlayer = if (prefStore.isGameSoundEffectsEnabled()) {
      SoundPlayer(
        requireContext(),
        3,
        listOf(R.raw.sound_move, R.raw.sound_capture, R.raw.sound_castling, R.raw.puzzle_correct, R.raw.puzzle_incorrect)
      )
    } else {
      null
    }
    viewBinding.boardView.animationsEnabled = prefStore.isAnimationsEnabled()
    viewBinding.boardView.validMovesEnabled = prefStore.isValidMovesEnabled()
    // A square touch returns whatever tryMove reports for that square and point, and reset
    // deliberately does nothing.
    viewBinding.boardView.client = object : HapticSoundFeedback(requireContext(), soundPlayer, prefStore.isHapticFeedbackEnabled()) {
      override fun onSquareTouched(square: Square, pointTo: PointF?): Boolean {
        return tacticsViewModel.tryMove(square, pointTo)
      }

      override fun reset() {
      }
    }
    viewBinding.piecePromotionPanel.listener = object : PiecePromotionPanel.PromotionListener {
      override fun onQueenSelected() {
        tacticsViewModel.pauseSolving()
      }

      override fun onKnightSelected() {
        tacticsViewModel.requestHint()
      }

      override fun onRookSelected() {
        tacticsViewModel.resumeSolving()
      }

      override fun onBishopSelected() {
        tacticsViewModel.giveUpSolving()
      }
    }
    viewBinding.emptyOverlay.setOnClickListener(TacticsClickListener(this))

    // This needs the inflated binding above, and it must be assigned before the coroutine below
    // calls boardHelper.observe.
    boardHelper = PlayBoardBinder(
      tacticsViewModel.game,
      viewBinding.root,
      viewBinding.boardView,
      viewBinding.emptyOverlay,
      viewBinding.piecePromotionPanel,
      viewBinding.topGuideline,
      tacticsViewModel.game.boardState.toLiveData()
    )

    // Observers are registered from the view lifecycle's coroutine scope
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      // launchWhenCreated runs this block once the view lifecycle reaches CREATED, and every
      // observer is bound to viewLifecycleOwner, so each one stops when the view is destroyed.
      boardHelper.observe(viewLifecycleOwner, null, null, tacticsViewModel.game.validMoves.toLiveData())

      tacticsViewModel.turnColor.observe(viewLifecycleOwner, WebViewObserver(this@TacticsFragment, 1))
      tacticsViewModel.timerText.observe(viewLifecycleOwner, LoadingObserver(this@TacticsFragment, 2))
      tacticsViewModel.solvedEvent.observeEvent(viewLifecycleOwner, AnswerObserver(this@TacticsFragment, 2))
      tacticsViewModel.showSolution.observe(viewLifecycleOwner, LinkObserver(this@TacticsFragment, 3))
      tacticsViewModel.hintVisible.observe(viewLifecycleOwner, CorrectnessObserver(this@TacticsFragment, 1))
      tacticsViewModel.resetEvent.observeEvent(viewLifecycleOwner, FeedObserver(this@TacticsFragment, 1))
      tacticsViewModel.events.observeEvent(viewLifecycleOwner, NavigationObserver(this@TacticsFragment, 2))
    }

    // The hint button is always made visible on this screen, whatever visibility the layout gives
    // it.
    viewBinding.hintButton.visibility = View.VISIBLE
    viewBinding.restartButton.setOnClickListener(RestartClickListener(this, 3))
    viewBinding.hintButton.setOnClickListener(FeedContentClickListener(this, 1))

    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releasing the pool frees the loaded sounds, and clearing the field lets a recreated view
    // build a fresh player instead of reusing a released one.
    soundPlayer?.soundPool?.release()
    soundPlayer = null
  }

  /**
   * viewBinding is lateinit, so reading this before createContentView has run throws.
   */
  override val footerView: FeedItemFooterView get() = viewBinding.footer
}

/** The restart button: the puzzle starts again from its position. */
class RestartClickListener(private val fragment: TacticsFragment, private val kind: Int) : View.OnClickListener {
  /**
   * The click ignores the clicked view and kind, and simply asks the shared view model to restart
   * the current puzzle.
   */
  override fun onClick(view: View?) = fragment.tacticsViewModel.restartPuzzle()
}
