/*
 * Runs the openings trainer screen: it fills the header with the opening's name, description and
 * difficulty, then wires the board, the solution dots and the buttons to OpeningsTrainerViewModel.
 * Board touches go to viewModel.trySquareMove. Board state, valid moves and the view model's
 * streams come back through PlayBoardBinder and a set of observers, which are registered once the
 * view lifecycle reaches STARTED. Sound is optional and chosen from preferences on each view
 * creation. It is released, and the progress flag cleared, in onDestroyView.
 */
package com.torsaren.application.play.openings

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.sound.SoundPlayer
import com.torsaren.application.util.argsNavGraphViewModels
import com.torsaren.sdk.board.Square
import app.openings.trainer.ProgressObserver
import app.openings.trainer.AnswerFeedbackObserver
import app.openings.trainer.OpeningsTrainerObserver
import app.openings.trainer.SearchObserver
import app.openings.trainer.FadeInOutObserver
import app.openings.trainer.NavigationObserver
import app.openings.trainer.PuzzleFinishSoundObserver
import app.ui.binding.BoardScreenBinding
import app.ui.support.observeEvent
import app.play.callbacks.HapticSoundFeedback
import app.play.callbacks.PlayBoardBinder
import app.navigation.OpeningsTrainerArgs
import app.puzzles.ui.PuzzleSolutionDotAdapter
import titles.OpeningTitles.format as openingDescription
import app.lifecycle.toLiveData

class OpeningsTrainerFragment : Fragment() {

    /**
     * Null while sound effects are off and after the view is destroyed. The board client captures
     * whatever instance exists when the view is created.
     */
    @JvmField var soundPlayer: SoundPlayer? = null
    /**
     * Assigned in onCreateView before the observers start. Reading it earlier throws.
     */
    private lateinit var boardHelper: PlayBoardBinder

    val viewModel by argsNavGraphViewModels<OpeningsTrainerViewModel, OpeningsTrainerArgs>(
        R.id.graph_openings_trainer
    )

    /**
     * LifeCycle methods
     */

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the pool's loaded sounds before the reference is dropped. A fresh player is built
        // on the next onCreateView if sound is still enabled.
        soundPlayer?.soundPool?.release()
        soundPlayer = null

        viewModel.clearProgressFlag()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no parent passed, the root's XML layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.fragment_openings_trainer, null, false)
        val binding = BoardScreenBinding.bind(view)

        val opening = viewModel.opening
        binding.name.text = opening.name
        binding.description.text = openingDescription(opening)
        binding.progressBar.setDifficultyIconResource(viewModel.difficultyLevel)

        val solutionAdapter = PuzzleSolutionDotAdapter()
        val solutionLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.solutionDotsRecyclerView.run {
            layoutManager = solutionLayoutManager
            adapter = solutionAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        val preferenceStore = (requireActivity().application as Chess24App).sharedPrefs
        soundPlayer = if (preferenceStore.isGameSoundEffectsEnabled()) {
            SoundPlayer(
                requireContext(),
                4,
                listOf(
                    R.raw.sound_move,
                    R.raw.sound_capture,
                    R.raw.sound_castling,
                    R.raw.puzzle_correct,
                    R.raw.puzzle_incorrect,
                    R.raw.puzzle_finish_regular,
                    R.raw.sound_check
                )
            )
        } else {
            null
        }
        // Preferences are read only here, so a changed setting takes effect the next time the view
        // is created.
        binding.boardView.animationsEnabled = preferenceStore.isAnimationsEnabled()
        binding.boardView.validMovesEnabled = preferenceStore.isValidMovesEnabled()
        binding.boardView.client = object : HapticSoundFeedback(
            requireContext(),
            soundPlayer,
            preferenceStore.isHapticFeedbackEnabled()
        ) {
            override fun reset() {}
            // The Boolean result comes straight from the view model, so it alone decides how the
            // touch is handled.
            override fun onSquareTouched(square: Square, f: PointF?): Boolean =
                viewModel.trySquareMove(square, f)
        }

        // Pops inclusively to the trainer graph's id, leaving the whole trainer flow rather than
        // one screen. The back button reuses this path.
        binding.closeButton.setOnClickListener { findNavController().popBackStack(R.id.graph_openings_trainer, true) }
        // Tied to the view lifecycle, so the callback is removed with the view and not stacked
        // again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(binding))

        // Goes back one destination, to wherever the difficulty was picked, while staying inside
        // the trainer graph.
        binding.changeDifficultyButton.setOnClickListener { findNavController().navigateUp() }

        val boardManager = viewModel.gameController
        // Board state is handed over as LiveData and valid moves are passed later in observe. The
        // binder renders both from the same gameController.
        boardHelper = PlayBoardBinder(
            boardManager,
            binding.root,
            binding.boardView,
            binding.emptyOverlay,
            binding.piecePromotionPanel,
            binding.topGuideline,
            viewModel.gameController.boardState.toLiveData()
        )

        val viewLifecycle = viewLifecycleOwner
        // The block runs once the view reaches STARTED. Every observer is bound to
        // viewLifecycleOwner, so each is detached when the view is destroyed.
        viewLifecycle.lifecycleScope.launchWhenStarted {
            boardHelper.observe(viewLifecycleOwner, null, null, viewModel.gameController.validMoves.toLiveData())

            viewModel.newPuzzleEvents.observeEvent(
                viewLifecycleOwner,
                FadeInOutObserver(binding)
            )

            viewModel.progressText.observe(
                viewLifecycleOwner,
                OpeningsTrainerObserver(binding, 0)
            )
            // Feeds each list of solution states into the dot adapter set up above.
            viewModel.solutionStates.observe(viewLifecycleOwner, SearchObserver(solutionAdapter, 0))
            viewModel.puzzleResult.observeEvent(viewLifecycleOwner, AnswerFeedbackObserver(binding, this@OpeningsTrainerFragment))
            viewModel.progress.observeEvent(viewLifecycleOwner, ProgressObserver(binding))
            viewModel.navigation.observeEvent(viewLifecycleOwner, NavigationObserver(this@OpeningsTrainerFragment))
            viewModel.gameEndEvents.observeEvent(
                viewLifecycleOwner,
                PuzzleFinishSoundObserver(this@OpeningsTrainerFragment)
            )
        }

        return binding.root
    }

    /**
     * Private class
     */

    // Back press acts like a tap on the close button.
    private class BackPressCallback(private val binding: BoardScreenBinding) : OnBackPressedCallback(true) {
        /**
         * Enabled from construction, so back is always intercepted while the view exists and never
         * falls through to the default pop.
         */
        override fun handleOnBackPressed() {
            binding.closeButton.callOnClick()
        }
    }
}
