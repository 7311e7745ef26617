/*
 * Forwards the start request and the dismissal of the opening options screen to the list view
 * model, which is scoped to its navigation graph and shared by that graph's destinations.
 */
package com.torsaren.application.play.openings

import androidx.navigation.navGraphViewModels
import com.torsaren.application.R

class OpeningsTrainerOptionsFragment : OpeningsTrainerOptionsBaseFragment() {
    override val destinationId = R.id.openings_trainer_options_fragment
    private val viewModelDelegate = navGraphViewModels<OpeningsTrainerListViewModel>(R.id.graph_openings_trainer_list)
    override fun onStartRequested() {
        viewModelDelegate.value.startPlayingOpening()
    }
    override fun navigateToDestination() {
        viewModelDelegate.value.onOpeningOptionsDismissed()
    }
}
