/*
 * Lets the player change the running openings trainer's difficulty: navigating away cancels the
 * pending change, and starting confirms it.
 */
package com.torsaren.application.play.openings

import androidx.navigation.navGraphViewModels
import com.torsaren.application.R

class OpeningsTrainerChangeOptionsFragment : OpeningsTrainerOptionsBaseFragment() {
    override val destinationId: Int get() = R.id.openings_trainer_change_options_fragment
    /**
     * Graph-scoped, so every screen in the trainer graph shares this instance.
     */
    private val viewModel by navGraphViewModels<OpeningsTrainerViewModel>(
        R.id.graph_openings_trainer
    )
    override fun navigateToDestination() {
        viewModel.cancelDifficultyChange()
    }

    override fun onStartRequested() {
        viewModel.confirmDifficultyChange()
    }
}
