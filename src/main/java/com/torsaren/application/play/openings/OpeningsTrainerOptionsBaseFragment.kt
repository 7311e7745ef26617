/*
 * Provides a base bottom sheet for choosing an openings trainer difficulty and starting;
 * subclasses decide what starting does. Each difficulty button writes its value to a view model
 * scoped to this fragment. The view model's difficulty and difficultyDescription values flow back
 * to highlight the selected button and set the description text. The header shows the view model's
 * trainerId.
 */
package com.torsaren.application.play.openings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.navigation3.BaseBottomSheetDialog
import com.torsaren.application.R
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as FragmentBottomsheetLayoutBinding
import databinding.FragmentOpeningsTrainerOptionsBinding
import app.openings.trainer.OpeningsTrainerOptionsFragmentArgs
import app.openings.trainer.OpeningsTrainerViewModel
import com.torsaren.application.util.NavArgsViewModelFactory

abstract class OpeningsTrainerOptionsBaseFragment : BaseBottomSheetDialog() {

    /**
     * Called by the start button. The chosen difficulty is held in optionsViewModel, where the
     * subclass can read it.
     */
    abstract fun onStartRequested()

    // Scoped to this fragment and built from its navigation arguments
    val optionsViewModel: OpeningsTrainerViewModel by viewModels {
        NavArgsViewModelFactory(
            requireActivity().application,
            navArgs<OpeningsTrainerOptionsFragmentArgs>().value,
            OpeningsTrainerViewModel::class.java
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentBottomsheetLayoutBinding,
        savedInstanceState: Bundle?
    ): View {
        // Hides the dialog's own header because the content layout has its own headerTextView,
        // which is filled below.
        parentViewBinding.headerTextView.visibility = View.GONE
        val binding = FragmentOpeningsTrainerOptionsBinding.bind(
            inflater.inflate(
                R.layout.fragment_openings_trainer_options,
                null,
                false
            )
        )


        // Pairs each button with its difficulty so that click handling and highlighting share one
        // mapping. Adding a level means adding a pair here.
        val optionValues = listOf(
            binding.difficultyButtonEasy to OpeningsTrainerDifficulty.EASY,
            binding.difficultyButtonMedium to OpeningsTrainerDifficulty.MEDIUM,
            binding.difficultyButtonHard to OpeningsTrainerDifficulty.HARD
        )


        binding.headerTextView.text = optionsViewModel.trainerId
        optionValues.forEach {
            val (difficultyButton, difficulty) = it
            // A click only sets the difficulty. The highlight changes when the difficulty LiveData
            // emits back.
            difficultyButton.setOnClickListener { optionsViewModel.setDifficulty(difficulty) }
        }

        binding.buttonStart.setOnClickListener { onStartRequested() }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the button whose difficulty equals the emitted value is highlighted. For
            // example, MEDIUM selects difficultyButtonMedium and deselects the other two.
            optionsViewModel.difficulty.observe(viewLifecycleOwner) { selected ->
                optionValues.forEach { (difficultyButton, difficulty) ->
                    difficultyButton.setBackgroundSelected(difficulty == selected)
                }
            }

            optionsViewModel.difficultyDescription.observe(viewLifecycleOwner) {
                binding.difficultyDescription.setText(it)
            }
        }

        return binding.root
    }
}
