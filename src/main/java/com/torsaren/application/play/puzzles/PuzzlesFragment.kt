/*
 * Runs the puzzle screen. It wires the board, buttons, promotion panel and two horizontal lists to
 * a PuzzlesViewModel that is shared across the puzzles navigation graph. For as long as the view
 * exists, it binds the view model's LiveData streams to observer objects. Switching between the
 * playing and reviewing layouts uses two ConstraintSets built once per view and handed to the
 * observer of the reviewing flag. A sound player exists only while game sound effects are enabled,
 * and it is released when the view is torn down; pause, resume and view teardown are also
 * forwarded to the view model.
 */
package com.torsaren.application.play.puzzles

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.PointF
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.custom_views.PiecePromotionPanel
import com.torsaren.application.sound.SoundPlayer
import com.torsaren.sdk.board.Square
import app.ui.binding.FragmentPuzzlesBinding
import app.navigation.GraphPuzzlesArgs
import app.play.callbacks.HapticSoundFeedback
import app.play.callbacks.PlayBoardBinder
import app.puzzles.ui.BoardLayoutObserver
import app.puzzles.ui.CountdownEventObserver
import app.puzzles.ui.CounterObserver
import app.puzzles.ui.FinishSoundObserver
import app.puzzles.ui.NavigationObserver
import app.puzzles.ui.PlayerColorObserver
import app.puzzles.ui.PositionObserver
import app.puzzles.ui.PuzzleDisplayObserver
import app.puzzles.ui.PuzzleHintClickListener
import app.puzzles.ui.PuzzleListObserver
import app.puzzles.ui.PuzzleNavClickListener
import app.puzzles.ui.PuzzleNavigationAdapter
import app.puzzles.ui.PuzzleNextClickListener
import app.puzzles.ui.PuzzleResultObserver
import app.puzzles.ui.PuzzleSolutionDotAdapter
import app.puzzles.ui.PuzzleTimeObserver
import app.puzzles.ui.PuzzleTitleObserver
import app.puzzles.ui.PuzzlesClickListener
import app.puzzles.ui.SolvedCountObserver
import com.torsaren.application.util.NavArgsViewModelFactory
import app.ui.support.observeEvent
import app.lifecycle.toLiveData
import java.util.Locale
import java.util.concurrent.TimeUnit

class PuzzlesFragment: Fragment() {

    lateinit var binding: FragmentPuzzlesBinding
    /**
     * Plain alias for binding, so reading it before onCreateView has assigned binding throws
     * UninitializedPropertyAccessException.
     */
    private val viewBinding get() = binding

    /**
     * Reassigned on every onCreateView, so it always belongs to the current view.
     */
    lateinit var boardHelper: PlayBoardBinder

    @JvmField var soundPlayer: SoundPlayer? = null

    /**
     * Scoped to the graph_puzzles back stack entry, so one instance outlives this view and is
     * shared within the graph. The factory runs only when no instance exists yet, and it reads the
     * graph's navigation arguments at that point.
     */
    val viewModel: PuzzlesViewModel by navGraphViewModels(
        navGraphId = R.id.graph_puzzles,
        factoryProducer = {
            NavArgsViewModelFactory(
                requireActivity().application,
                navArgs<GraphPuzzlesArgs>().value,
                PuzzlesViewModel::class.java
            )
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        binding = FragmentPuzzlesBinding.bind(inflater.inflate(R.layout.fragment_puzzles, null, false))

        val solutionDotsLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val solutionDotsAdapter = PuzzleSolutionDotAdapter()
        viewBinding.solutionDotsRecyclerView.apply {
            layoutManager = solutionDotsLayoutManager
            adapter = solutionDotsAdapter
        }

        val puzzleNavigationLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // A tap on a navigation item hands that item to onReviewPuzzleSelected.
        val puzzleNavigationAdapter = PuzzleNavigationAdapter {viewModel.onReviewPuzzleSelected(it)}
        viewBinding.puzzleNavigationRecyclerView.apply {
            layoutManager = puzzleNavigationLayoutManager
            adapter = puzzleNavigationAdapter
            // With no item animator, updates to the navigation list redraw immediately instead of
            // running the default change animations.
            itemAnimator = null
        }

        // Cloned before any constraint is touched, so it records the layout exactly as inflated;
        // applying it later restores the play layout.
        val playFlow = ConstraintSet()
        playFlow.clone(viewBinding.root)

        val reviewFlow = ConstraintSet()
        reviewFlow.apply {
            // Starts from the same inflated constraints, so only the connections and visibilities
            // set below differ from the play layout.
            clone(viewBinding.root)

            /* Constraints for review flow layout */
            connect(R.id.playing_as_icon,
                ConstraintSet.TOP,
                R.id.puzzle_navigation_bottom_space,
                ConstraintSet.BOTTOM)

            // With the connection above, this pins the playing-as icon between the navigation
            // block and the review-only top spacer. The board is then chained between the two
            // review spacers, which replaces the play-mode vertical chain.
            connect(R.id.playing_as_icon,
                ConstraintSet.BOTTOM,
                R.id.board_top_space_review,
                ConstraintSet.TOP)

            connect(R.id.board_top_space_review,
                ConstraintSet.TOP,
                R.id.playing_as_icon,
                ConstraintSet.BOTTOM)

            connect(R.id.board_top_space_review,
                ConstraintSet.BOTTOM,
                R.id.board_view,
                ConstraintSet.TOP)

            connect(R.id.board_view,
                ConstraintSet.TOP,
                R.id.board_top_space_review,
                ConstraintSet.BOTTOM)

            connect(R.id.board_view,
                ConstraintSet.BOTTOM,
                R.id.board_bottom_space_review,
                ConstraintSet.TOP)

            /* Views to hide in review flow layout */
            setVisibility(R.id.countdown_animation_view, View.GONE)
            setVisibility(R.id.solved_puzzles_icon, View.GONE)
            setVisibility(R.id.solved_puzzles_count_text_view, View.GONE)
            setVisibility(R.id.streak_icon, View.GONE)
            setVisibility(R.id.streak_count_text_view, View.GONE)
            setVisibility(R.id.timer_top_space, View.GONE)
            setVisibility(R.id.timer_animation_view, View.GONE)
            setVisibility(R.id.timer_text_view, View.GONE)
            setVisibility(R.id.timer_bottom_space, View.GONE)
            setVisibility(R.id.solution_dots_top_space, View.GONE)
            setVisibility(R.id.solution_dots_recycler_view, View.GONE)


            // Hiding the play-mode board spacers leaves the review spacers as the board's only
            // vertical anchors.
            setVisibility(R.id.board_top_space, View.GONE)
            setVisibility(R.id.board_bottom_space, View.GONE)

            /* Views to display in review flow layout */
            setVisibility(R.id.puzzle_navigation_top_space, View.VISIBLE)
            setVisibility(R.id.puzzle_navigation_recycler_view, View.VISIBLE)
            setVisibility(R.id.puzzle_navigation_separator, View.VISIBLE)
            setVisibility(R.id.puzzle_navigation_bottom_space, View.VISIBLE)
            setVisibility(R.id.board_top_space_review, View.VISIBLE)
            setVisibility(R.id.board_bottom_space_review, View.VISIBLE)
            setVisibility(R.id.review_buttons_container, View.VISIBLE)
            setVisibility(R.id.puzzle_navigation_index_text_view, View.VISIBLE)
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. A back press
        // performs a close-button click, so both paths run the same listener.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewBinding.closeButton.callOnClick()
            }
        })

        val preferences = (requireActivity().application as Chess24App).sharedPrefs

        // The listed raw sounds are passed to SoundPlayer only when effects are enabled; otherwise
        // the field stays null.
        soundPlayer = if (preferences.isGameSoundEffectsEnabled()) SoundPlayer(
            requireContext(),
            AudioManager.STREAM_MUSIC,
            listOf(
                R.raw.puzzle_countdown_sfx,
                R.raw.sound_move,
                R.raw.sound_capture,
                R.raw.sound_castling,
                R.raw.puzzle_correct,
                R.raw.puzzle_incorrect,
                R.raw.puzzle_finish_regular
            )
        )
        else null

        viewBinding.boardView.apply {
            animationsEnabled = preferences.isAnimationsEnabled()
            validMovesEnabled = preferences.isValidMovesEnabled()
            // The feedback client receives soundPlayer as it is, so it may be handed null.
            client = object : HapticSoundFeedback(
                requireContext(),
                soundPlayer,
                preferences.isHapticFeedbackEnabled()
            ) {
                // Check sound and reset do nothing on this board.
                override fun playCheck() {}
                override fun reset() {}

                override fun onSquareTouched(square: Square, p: PointF?): Boolean {
                    // The board receives the view model's boolean as the result of the touch.
                    return viewModel.onSquareTapped(square, p)
                }
            }
        }

        // Board state is converted to LiveData and filtered with distinctUntilChanged, so
        // consecutive equal states never reach the binder.
        boardHelper = PlayBoardBinder(
            viewModel.baseController,
            viewBinding.root,
            viewBinding.boardView,
            viewBinding.emptyOverlay,
            viewBinding.piecePromotionPanel,
            viewBinding.topGuideline,
            viewModel.baseController.boardState.toLiveData().distinctUntilChanged()
        ).also { boardHelper ->
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // The binder's observers are attached to the view lifecycle, alongside the
                // valid-moves stream.
                boardHelper.observe(viewLifecycleOwner, null, null, viewModel.baseController.validMoves.toLiveData())
            }
        }

        viewBinding.emptyOverlay.setOnClickListener(PuzzleHintClickListener(this))
        viewBinding.piecePromotionPanel.listener = object : PiecePromotionPanel.PromotionListener {
            // Each promotion choice goes straight to the matching view model call.
            override fun onQueenSelected() = viewModel.promoteQueen()
            override fun onRookSelected() = viewModel.promoteRook()
            override fun onKnightSelected() = viewModel.promoteKnight()
            override fun onBishopSelected() = viewModel.promoteBishop()
        }
        // Back presses also arrive here through the dispatcher callback above.
        viewBinding.closeButton.setOnClickListener(PuzzlesClickListener(this, 0))
        viewBinding.hintButton.setOnClickListener(PuzzleNavClickListener(this, 0))
        viewBinding.restartButton.setOnClickListener(PuzzleNextClickListener(this))

        viewBinding.countdownAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            // The end of the countdown animation is reported to the view model.
            override fun onAnimationEnd(animation: Animator) = viewModel.onCountdownAnimationFinished()
        })

        // The view lifecycle is still INITIALIZED inside onCreateView, so this block runs only
        // once it reaches CREATED, after onCreateView returns. Every observer is bound to
        // viewLifecycleOwner, so each new view registers a fresh set and the old set stops with
        // the old view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            solutionDotsAdapter.solutionCounts.observeEvent(viewLifecycleOwner,
                PositionObserver(
                    solutionDotsLayoutManager,
                    0
                ))

            viewModel.streak.observe(viewLifecycleOwner, CounterObserver(this@PuzzlesFragment, 0))

            viewModel.correctCount.observe(viewLifecycleOwner,
                SolvedCountObserver(this@PuzzlesFragment)
            )

            viewModel.playingAs.observe(viewLifecycleOwner,
                PlayerColorObserver(this@PuzzlesFragment)
            )

            viewModel.navigation.observeEvent(viewLifecycleOwner,
                NavigationObserver(this@PuzzlesFragment))

            viewModel.solved.observeEvent(viewLifecycleOwner,
                PuzzleResultObserver(this@PuzzlesFragment))

            viewModel.showGameEnd.observeEvent(viewLifecycleOwner,
                FinishSoundObserver(this@PuzzlesFragment)
            )

            viewModel.remainingTime.observe(viewLifecycleOwner,
                PositionObserver(this@PuzzlesFragment, 1)
            )

            viewModel.elapsedTime.observe(viewLifecycleOwner,
                PuzzleDisplayObserver(
                    this@PuzzlesFragment,
                    1
                ))

            viewModel.timeCorrection.observeEvent(viewLifecycleOwner,
                PuzzleTimeObserver(
                    this@PuzzlesFragment,
                    1
                ))

            viewModel.puzzleCounter.observe(viewLifecycleOwner,
                PuzzleDisplayObserver(this@PuzzlesFragment, 0))

            viewModel.countdownVisible.observe(viewLifecycleOwner,
                PuzzleTimeObserver(this@PuzzlesFragment, 0))

            viewModel.animateCountdown.observeEvent(viewLifecycleOwner,
                CountdownEventObserver(
                    this@PuzzlesFragment
                ))

            viewModel.puzzles.observe(viewLifecycleOwner,
                PuzzleListObserver(solutionDotsAdapter,
                    puzzleNavigationAdapter
                ))

            viewModel.currentFen.observe(viewLifecycleOwner,
                PuzzleTitleObserver(this@PuzzlesFragment))

            // Each change of the reviewing flag is passed to the observer together with both
            // constraint sets.
            viewModel.reviewing.observe(viewLifecycleOwner,
                BoardLayoutObserver(
                    this@PuzzlesFragment,
                    reviewFlow,
                    playFlow
                )
            )
        }

        return viewBinding.root
    }

    override fun onDestroyView() {
        // The sound pool is released before the reference is dropped; the safe calls cover the
        // case where sound was never enabled.
        soundPlayer?.soundPool?.release()
        soundPlayer = null
        // The view model hears about teardown before the fragment's own teardown runs.
        viewModel.onPuzzlesFragmentStopped()
        super.onDestroyView()
    }

    override fun onPause() {
        // The view model is notified before the superclass pause runs.
        viewModel.onFragmentPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view model is notified only after the superclass resume has completed.
        viewModel.onFragmentResumed()
    }

    fun showTimeCorrection(textView: TextView, text: String) {
        // Each call inflates a new AnimatorSet, so overlapping corrections do not share one
        // animator. The target and text are set before the animation starts.
        val set = AnimatorInflater.loadAnimator(context, R.animator.puzzle_time_correction) as AnimatorSet

        set.setTarget(textView)
        textView.text = text
        set.start()
    }

    fun updateTimerText(millis: Long) = with(TimeUnit.MILLISECONDS.toSeconds(millis)) {
        // Seconds are truncated and then split into minutes and seconds; for example, 125999 ms
        // becomes 125 s and shows as "02:05". Past 99 minutes the minutes field grows, so 6000 s
        // shows "100:00". Locale.US keeps the digits ASCII.
        viewBinding.timerTextView.text = String.format(Locale.US, "%02d:%02d", this / 60, this % 60)
    }
}
