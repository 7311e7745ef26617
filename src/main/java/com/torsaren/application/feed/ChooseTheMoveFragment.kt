/*
 * Shows a chess position with a row of candidate-move buttons and forwards every board touch,
 * promotion choice and answer tap to the view model. createContentView first builds the optional
 * sound player, then wires the board client and the promotion panel. It then adds one button per
 * answer, hands board drawing to PlayBoardBinder and registers the observers once the view
 * lifecycle has started. Those observers update the title, hint button, summary, confetti and
 * sounds, and they carry out navigation events. The board client and CorrectAnswerObserver share
 * the sound player, which onDestroyView releases and clears.
 */
package com.torsaren.application.feed

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import app.billing.NavigationUtils
import com.torsaren.sdk.board.Arrow
import com.torsaren.sdk.board.PieceColor
import androidx.navigation.fragment.findNavController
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
import lifecycleutil.launchScope
import lifecycleutil.toLiveData
import app.chess.state.Answer
import app.navigation.ChooseTheMoveArgs
import app.ui.support.observeEvent

class ChooseTheMoveFragment : FeedContentBaseFragment() {

    override val viewModel: ChooseTheMoveViewModel by argsNavGraphViewModels<ChooseTheMoveViewModel, ChooseTheMoveArgs>(R.id.graph_choose_the_move)

    /**
     * Despite its name this holds a destination id, not a layout; NavigationObserver passes it as
     * one of the destinations navigation may start from.
     */
    override val layoutId: Int = R.id.choose_the_move_fragment

    private lateinit var boardHelper: PlayBoardBinder

    lateinit var viewBinding: FragmentFeedPuzzleBinding

    /**
     * Always true, so isCustomScrolling always reports true.
     */
    private val allowsBackNavigation: Boolean = true

    override val footerView: FeedItemFooterView
        get() = viewBinding.footer

    /**
     * Null when game sound effects are off or after onDestroyView, which is why every use goes
     * through a safe call.
     */
    @JvmField var soundPlayer: SoundPlayer? = null

    override val isCustomScrolling: Boolean
        get() = allowsBackNavigation

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        super.createContentView(inflater, parentViewBinding, savedInstanceState)
        viewBinding = FragmentFeedPuzzleBinding.inflate(inflater)
        val prefs = (requireActivity().application as Chess24App).sharedPrefs
        // The player is built only when game sound effects are enabled in prefs. Otherwise
        // soundPlayer stays null, and that null is what the board client below receives.
        soundPlayer = if (prefs.isGameSoundEffectsEnabled) {
            // The resource list includes both puzzle sounds, which CorrectAnswerObserver later
            // plays by the same resource ids.
            SoundPlayer(
                requireContext(),
                3,
                listOf(
                    R.raw.sound_move,
                    R.raw.sound_capture,
                    R.raw.sound_castling,
                    R.raw.puzzle_correct,
                    R.raw.puzzle_incorrect,
                )
            )
        } else null
        with(viewBinding) {
            boardView.run {
                with(prefs) {
                    animationsEnabled = isAnimationsEnabled
                    validMovesEnabled = isValidMovesEnabled
                }
                // Every square touch is decided by viewModel.onSquareTouched, and its Boolean
                // result goes back to the board; reset does nothing here.
                client = object : HapticSoundFeedback(
                    context = requireContext(),
                    soundPlayer = soundPlayer,
                    vibrationEnabled = prefs.isHapticFeedbackEnabled
                ) {

                    override fun onSquareTouched(square: Square, point: PointF?): Boolean = viewModel.onSquareTouched(square, point)

                    override fun reset() {}
                }
            }
            // Tapping the empty overlay backs out of a pending pawn promotion.
            emptyOverlay.setOnClickListener(DismissOverlayListener())
            // Each of the four promotion choices maps to its own view model call.
            piecePromotionPanel.listener = object : PiecePromotionPanel.PromotionListener {

                override fun onKnightSelected() {
                    viewModel.promoteToKnight()
                }

                override fun onBishopSelected() {
                    viewModel.promoteToBishop()
                }

                override fun onRookSelected() {
                    viewModel.promoteToRook()
                }

                override fun onQueenSelected() {
                    viewModel.promoteToQueen()
                }
            }

            val marginPixels = resources.getDimensionPixelSize(R.dimen.size_8)
            // Buttons follow the order of viewModel.answers. Inflating with answersContainer as
            // root attaches the new button, so child index equals answer index only when the
            // container starts empty and each inflate adds exactly one child. With three answers,
            // children 0, 1 and 2 get start margins of 0, size_8 and size_8.
            viewModel.answers.forEachIndexed { index, answer ->
                val inflater = layoutInflater
                inflater.inflate(R.layout.button_secondary_medium_layout, answersContainer)
                val buttonId = index
                // Throws IndexOutOfBoundsException when the inflated button is missing
                (answersContainer[buttonId] as Button).run {
                    text = answer.san
                    setOnClickListener(AnswerClickListener(answer))
                    (layoutParams as LinearLayoutCompat.LayoutParams).marginStart = if (index == 0) 0 else marginPixels
                }
            }
        }
        // The binder gets the move controller, the board-related views and the controller's board
        // state converted to LiveData.
        boardHelper = PlayBoardBinder(
            viewModel.moveController,
            viewBinding.root,
            viewBinding.boardView,
            viewBinding.emptyOverlay,
            viewBinding.piecePromotionPanel,
            viewBinding.topGuideline,
            toLiveData(viewModel.moveController.boardState),
        )
        // All observers attach inside launchWhenStarted, so they are registered only once the view
        // lifecycle reaches started.
        launchScope(viewLifecycleOwner).launchWhenStarted {
            // The view model's answer squares are turned into arrows, each running from an
            // answer's source square to its destination square.
            boardHelper.observe(
                viewLifecycleOwner, null,
                viewModel.answerSquares.map { moves -> moves.map { Arrow(it.srcSquare, it.dstSquare) } },
                viewModel.moveInfos,
            )
            viewModel.sideToMove.observe(viewLifecycleOwner, AnswerObserver())
            // The hint button is enabled only while the puzzle is still being solved.
            viewModel.isSolving.observe(viewLifecycleOwner, CorrectnessObserver())
            viewModel.selectedAnswerData().observe(viewLifecycleOwner, LinkObserver())
            // These three streams go through observeEvent rather than plain observe.
            viewModel.correctEvent.observeEvent(viewLifecycleOwner, CorrectAnswerObserver())
            viewModel.resetEvent.observeEvent(viewLifecycleOwner, FeedObserver())
            viewModel.events.observeEvent(viewLifecycleOwner, NavigationObserver())
        }
        viewBinding.hintButton.setOnClickListener(FeedContentClickListener())
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the SoundPool and clearing the field makes the next createContentView build a
        // fresh player if sounds are still enabled.
        soundPlayer?.soundPool?.release()
        soundPlayer = null
    }

    private inner class AnswerClickListener(private val answer: Answer) : View.OnClickListener {

        override fun onClick(view: View) {
            viewModel.selectAnswer(answer)
        }
    }

    private inner class AnswerObserver : Observer<PieceColor> {

        /** The title names the side to move. */
        override fun onChanged(sideToMove: PieceColor) {
            viewBinding.title.bindNextMove(sideToMove, R.string.feed_puzzle_choose_best_move)
        }
    }

    private inner class CorrectnessObserver : Observer<Boolean> {

        override fun onChanged(isSolving: Boolean) {
            viewBinding.hintButton.isEnabled = isSolving
        }
    }

    private inner class CorrectAnswerObserver : Observer<Boolean> {

        /** The answer's sound; a correct answer also plays the confetti. */
        override fun onChanged(correct: Boolean) {
            // Without a sound player nothing is heard, but a correct answer still plays the
            // confetti.
            soundPlayer?.playFromStart(if (correct) R.raw.puzzle_correct else R.raw.puzzle_incorrect)
            if (correct) viewBinding.confettiAnimationView.playAnimation()
        }
    }

    private inner class LinkObserver : Observer<Answer?> {

        override fun onChanged(answer: Answer?) {
            // A null selection leaves the summary text as it was; otherwise the text states
            // whether the move in SAN was correct.
            answer?.let { viewBinding.summary.text = getString(if (it.isCorrect) R.string.puzzle_move_correct else R.string.puzzle_move_incorrect, it.san) }
        }
    }

    private inner class DismissOverlayListener : View.OnClickListener {

        override fun onClick(view: View) {
            viewModel.cancelPromotion()
        }
    }

    private inner class FeedObserver : Observer<Unit> {

        override fun onChanged(event: Unit) {
            // On reset, the confetti is stopped and rewound.
            viewBinding.confettiAnimationView.cancelAnimation()
            viewBinding.confettiAnimationView.progress = 0f
        }
    }

    private inner class NavigationObserver : Observer<NavDirections> {

        override fun onChanged(event: NavDirections) {
            // The navigation target comes from the event, and the only allowed starting
            // destinations are this fragment and the comments fragment.
            NavigationUtils.navigateFromAny(this@ChooseTheMoveFragment, listOf(layoutId, R.id.choose_the_move_comments_fragment), event)
        }
    }

    private inner class FeedContentClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // The hint button ends the current item and marks it as not solved.
            viewModel.completeCurrentItem(isSuccess = false)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
