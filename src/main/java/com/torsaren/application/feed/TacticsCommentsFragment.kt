package com.torsaren.application.feed

import androidx.navigation.navGraphViewModels
import com.torsaren.application.R

class TacticsCommentsFragment : BaseCommentsFragment() {

    override fun getDestinationId() = R.id.tactics_comments_fragment

    /**
     * Scoped to the graph_tactics graph, so fragments in that graph share one TacticsViewModel.
     */
    private val viewModel: TacticsViewModel by navGraphViewModels(R.id.graph_tactics)

    override fun getContentViewModel(): FeedContentBaseViewModel = viewModel

}
