/*
 * Shows finished tournaments in a vertical RecyclerView. The list data comes from a view model
 * scoped to the tournaments navigation graph, and tapping a row calls openTournament on a
 * fragment-scoped TournamentViewModel. Its navigation events are observed and passed back to this
 * fragment.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.broadcast.ObserverCallback
import app.broadcast.TournamentItemViewHolder
import app.broadcast.TournamentViewModel
import app.broadcast.TournamentsListAdapter
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import databinding.FragmentFinishedTournamentsListBinding
import app.ui.binding.FragmentToolbarBinding
import app.ui.support.observeEvent
import app.ui.DividerItemDecoration

class FinishedTournamentsListFragment : BaseToolbarFragment() {
    val hasToolbar = true
    override val layoutResId: Int = R.id.finished_tournaments_list_fragment

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentFinishedTournamentsListBinding.inflate(inflater)
        // Scoped to graph_tournaments, so other destinations in that graph share this instance and
        // its data.
        val viewModel by navGraphViewModels<TournamentsListViewModel>(R.id.graph_tournaments)
        val tournamentViewModel: TournamentViewModel by viewModels()

        val adapter =
            TournamentsListAdapter(
                R.color.text_color_primary,
                tournamentViewModel::openTournament
            )
        val context = requireContext()
        viewBinding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // A divider is drawn only between two adjacent tournament rows, never next to any
            // other kind of row.
            addItemDecoration(DividerItemDecoration(context, R.drawable.list_separator) { item, next -> item is TournamentItemViewHolder && next is TournamentItemViewHolder })
        }
        // Observers are registered with viewLifecycleOwner once its lifecycle is at least CREATED,
        // so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.tournaments.observe(viewLifecycleOwner, ObserverCallback(adapter, 1))

            tournamentViewModel.navigation.observeEvent(
                viewLifecycleOwner,
                ObserverCallback(this@FinishedTournamentsListFragment, 0)
            )
        }

        return viewBinding.root
    }
}
