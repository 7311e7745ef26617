/*
 * A comments screen for tactics items whose TacticsViewModel is scoped to the graph_tactics
 * navigation graph. Every fragment that asks for that graph's view model gets this same instance,
 * and getContentViewModel returns it as its base type.
 */
package com.torsaren.application.feed

import androidx.navigation.navGraphViewModels
import com.torsaren.application.R

class TacticsCommentsFragment : BaseCommentsFragment() {

    override val fragmentId = R.id.tactics_comments_fragment

    override val viewModel: TacticsViewModel by navGraphViewModels(R.id.graph_tactics)

    fun getContentViewModel(): FeedContentBaseViewModel = viewModel

}
