package com.torsaren.application.feed

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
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

    /**
     * The view model is scoped to the graph_choose_the_move navigation graph.
     */
    override val viewModel: ChooseTheMoveViewModel by argsNavGraphViewModels<ChooseTheMoveViewModel, ChooseTheMoveArgs>(R.id.graph_choose_the_move)

    override val layoutId: Int = R.id.choose_the_move_fragment

    private lateinit var boardHelper: PlayBoardBinder

    lateinit var viewBinding: FragmentFeedPuzzleBinding

    private val allowsBackNavigation: Boolean = true

    override val footerView: FeedItemFooterView
        get() = viewBinding.footer

    private var soundPool: SoundPlayer? = null

    /**
     * Always true, because allowsBackNavigation is a constant true.
     */
    override val isCustomScrolling: Boolean
        get() = allowsBackNavigation

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        super.createContentView(inflater, parentViewBinding, savedInstanceState)
        viewBinding = FragmentFeedPuzzleBinding.inflate(inflater)
        val prefs = (requireActivity().application as Chess24App).prefs
        // The player is built only when game sound effects are enabled in prefs. Otherwise
        // soundPool stays null, and that null is what the board client below receives.
        soundPool = if (prefs.isGameSoundEffectsEnabled) {
            SoundPlayer(
                context = requireContext(),
                maxStreams = 3,
                channels = listOf(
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
                    setAnimationsEnabled(isAnimationsEnabled)
                    setValidMovesEnabled(isValidMovesEnabled)
                }
                setClient(object : HapticSoundFeedback(
                    context = requireContext(),
                    soundPool = soundPool,
                    isHapticFeedbackEnabled = prefs.isHapticFeedbackEnabled
                ) {

                    // The board receives whatever trySquareMove returns for the touched square.
                    override fun onSquareTouched(square: Square, point: PointF?): Boolean = viewModel.trySquareMove(square, point)

                    // Finishing a drag does nothing here, and square touches go through
                    // onSquareTouched.
                    override fun onDragFinished() {}
                })
            }
            // Tapping the empty overlay hides the promotion overlay.
            emptyOverlay.setOnClickListener(DismissOverlayListener())
            piecePromotionPanel.setListener(object : PiecePromotionPanel.PromotionListener {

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
            })

            val marginPixels = resources.getDimensionPixelSize(R.dimen.size_8)
            // One button per answer is appended to answersContainer in order, so child index
            // equals answer index. AnswerObserver depends on this when it enables buttons by
            // index.
            viewModel.answers.forEachIndexed { index, answer ->
                val inflater = layoutInflater
                inflater.inflate(R.layout.button_secondary_medium_layout, answersContainer)
                val buttonId = index
                // Throws IndexOutOfBoundsException when the inflated button is missing
                (answersContainer[buttonId] as Button).run {
                    // Each button shows its answer's move and, when clicked, evaluates that same
                    // answer.
                    text = answer.san
                    setOnClickListener(AnswerClickListener(answer))
                    (layoutParams as LinearLayoutCompat.LayoutParams).marginStart = if (index == 0) 0 else marginPixels
                }
            }
        }
        // Assigned before the view is returned, so the overlay click listener set above and the
        // reset observer below can reach boardHelper.
        boardHelper = PlayBoardBinder(
            controller = viewModel.moveController,
            rootView = viewBinding.root,
            board = viewBinding.boardView,
            overlay = viewBinding.emptyOverlay,
            promotionPanel = viewBinding.piecePromotionPanel,
            topGuideline = viewBinding.topGuideline,
            boardState = toLiveData(viewModel.moveController.boardState),
        )
        // Observers are bound to viewLifecycleOwner from within a launchWhenStarted block, so they
        // are registered once the view lifecycle reaches STARTED.
        launchScope(viewLifecycleOwner).launchWhenStarted {
            boardHelper.observe(
                viewLifecycleOwner, null,
                viewModel.answerSquares,
                viewModel.moveInfos,
            )
            viewModel.sideToMove.observe(viewLifecycleOwner, AnswerObserver())
            viewModel.isSolving.observe(viewLifecycleOwner, CorrectnessObserver())
            viewModel.squareLinks.observe(viewLifecycleOwner, LinkObserver())
            viewModel.correctEvent.observeEvent(viewLifecycleOwner, CorrectAnswerObserver())
            viewModel.resetEvent.observeEvent(viewLifecycleOwner, FeedObserver())
            viewModel.showCommentsEvent.observeEvent(viewLifecycleOwner, NavigationObserver())
        }
        viewBinding.hintButton.setOnClickListener(FeedContentClickListener())
        return viewBinding.root
    }

    private inner class AnswerClickListener(private val answer: Answer) : View.OnClickListener {

        override fun onClick(view: View) {
            viewModel.evaluateAnswer(answer)
        }
    }

    private inner class AnswerObserver : Observer<Boolean> {

        /**
         * A button is enabled only when its answer's turnColor matches the current side to move.
         * All other buttons are disabled.
         */
        override fun onChanged(sideToMove: Boolean) {
            viewModel.answers.forEachIndexed { index, answer ->
                viewBinding.answersContainer[index].isEnabled = sideToMove == answer.turnColor
            }
        }
    }

    private inner class CorrectnessObserver : Observer<Boolean> {

        override fun onChanged(isSolving: Boolean) {
            // The hint button is enabled only while isSolving is true.
            viewBinding.hintButton.isEnabled = isSolving
        }
    }

    private inner class CorrectAnswerObserver : Observer<Unit> {

        /**
         * A correct answer completes the current item as a success.
         */
        override fun onChanged(event: Unit) {
            viewModel.completeCurrentItem(isSuccess = true)
        }
    }

    private inner class LinkObserver : Observer<Pair<Square, Set<Square>>> {

        override fun onChanged(squares: Pair<Square, Set<Square>>) {
            viewBinding.boardView.setLinks(squares.first, squares.second)
        }
    }

    private inner class DismissOverlayListener : View.OnClickListener {

        override fun onClick(view: View) {
            boardHelper.hidePromotionOverlay()
        }
    }

    private inner class FeedObserver : Observer<Unit> {

        override fun onChanged(event: Unit) {
            // On reset, the board is cleared and any open promotion overlay is closed.
            viewBinding.boardView.resetBoard()
            boardHelper.hidePromotionOverlay()
        }
    }

    private inner class NavigationObserver : Observer<Unit> {

        override fun onChanged(event: Unit) {
            // Opens the comments destination given by commentsDirection.
            findNavController().navigate(viewModel.commentsDirection)
        }
    }

    private inner class FeedContentClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // Pressing the hint button completes the current item as a failure.
            viewModel.completeCurrentItem(isSuccess = false)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
