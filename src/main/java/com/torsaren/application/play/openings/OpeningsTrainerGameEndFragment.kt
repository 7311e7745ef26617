/*
 * A dialog shown at the end of an openings-trainer game, whose header, description, icon and
 * visible buttons depend on the solved difficulty passed as a navigation argument. The buttons act
 * on an OpeningsTrainerViewModel scoped to the openings trainer navigation graph, so it shares
 * state with the other screens in that graph. A fragment-scoped SingleShotViewModel sends events
 * to a RefreshObserver bound to the view, and is marked consumed each time the fragment resumes.
 */
package com.torsaren.application.play.openings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.torsaren.application.R
import com.torsaren.application.navigation.CustomDialogFragment
import databinding.FragmentOpeningsTrainerEndBinding
import dialog.CustomDialogBinding
import icons.OpeningDifficultyIcons.iconFor
import com.torsaren.sdk.model.OpeningsTrainerDifficulty as Difficulty
import app.ui.support.observeEvent
import app.openings.trainer.OpeningsTrainerGameEndFragmentArgs
import app.openings.trainer.RefreshObserver
import app.openings.trainer.SingleShotViewModel

class OpeningsTrainerGameEndFragment : CustomDialogFragment() {

    override val destinationId = R.id.openings_trainer_game_end_fragment

    /**
     * Scoped to graph_openings_trainer, so it is the same instance the other destinations of that
     * graph get while the graph is on the back stack.
     */
    val openingsViewModel: OpeningsTrainerViewModel by navGraphViewModels(R.id.graph_openings_trainer)

    private val gameEndViewModel: SingleShotViewModel by viewModels()

    fun onBackPressed() = Unit

    override fun createContentView(inflater: LayoutInflater, binding: CustomDialogBinding, savedInstanceState: Bundle?): View {
        val args: OpeningsTrainerGameEndFragmentArgs by navArgs()

        return FragmentOpeningsTrainerEndBinding.inflate(inflater).apply {
            // Only the two highest levels hide controls: HARD hides the next-level button, and
            // EXPERT hides both it and the checkmark.
            when (args.solvedDifficulty) {
                Difficulty.EASY -> {
                    headerTextView.setText(R.string.openings_trainer_solved_easy_header)
                    descriptionTextView.setText(R.string.openings_trainer_solved_easy_description)
                }
                Difficulty.MEDIUM -> {
                    headerTextView.setText(R.string.openings_trainer_solved_medium_header)
                    descriptionTextView.setText(R.string.openings_trainer_solved_medium_description)
                }
                Difficulty.HARD -> {
                    headerTextView.setText(R.string.openings_trainer_solved_hard_header)
                    descriptionTextView.setText(R.string.openings_trainer_solved_hard_description)
                    nextLevelButton.visibility = View.GONE
                }
                Difficulty.EXPERT -> {
                    headerTextView.setText(R.string.openings_trainer_solved_expert_header)
                    descriptionTextView.setText(R.string.openings_trainer_solved_expert_description)
                    nextLevelButton.visibility = View.GONE
                    checkmark.visibility = View.GONE
                }
            }

            //Set difficulty-specific texts & icon
            difficultyIcon.setImageResource(iconFor(args.solvedDifficulty))

            difficultyText.setText(
                when (args.solvedDifficulty) {
                    Difficulty.EASY -> R.string.puzzles_difficulty_easy
                    Difficulty.MEDIUM -> R.string.puzzles_difficulty_medium
                    Difficulty.HARD -> R.string.puzzles_difficulty_hard
                    // Expert uses an openings-trainer string, while the other three levels reuse
                    // the puzzle difficulty strings.
                    Difficulty.EXPERT -> R.string.openings_trainer_difficulty_expert
                }
            )

            // set listeners
            nextLevelButton.setOnClickListener {
                // Only advances the difficulty; the dialog is neither dismissed nor navigated away
                // here.
                openingsViewModel.advanceDifficulty()
            }

            continueFromHereButton.setOnClickListener {
                // The replay runs before the navigation check, so it still happens when
                // navigateToDestination skips closing.
                openingsViewModel.replayGame()
                navigateToDestination()
            }

            finishButton.setOnClickListener {
                dismiss()
            }

            // Observer registration waits until the view lifecycle reaches STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                gameEndViewModel.events.observeEvent(viewLifecycleOwner, RefreshObserver(this@apply))
            }
        }.root
    }

    override fun navigateToDestination() {
        // If the dialog has not been shown long enough, the call does nothing and the dialog stays
        // open.
        if (isShownLongEnough()) {
            openingsViewModel.closeGameEnd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only the first.
        gameEndViewModel.markConsumed()
    }
}
