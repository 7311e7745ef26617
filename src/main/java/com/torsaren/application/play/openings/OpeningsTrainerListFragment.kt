/*
 * Shows a searchable list of openings for the trainer, backed by a view model that is shared
 * across the openings trainer list navigation graph. Search bar input goes to the view model. The
 * view model's list, view state and navigation events come back to fill the adapter, switch which
 * views are visible and navigate. A tap on an adapter item is handed to the view model instead of
 * navigating here. On every resume the fragment tells the view model it has resumed.
 */
package com.torsaren.application.play.openings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GraphOpeningsTrainerListArgs
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import databinding.FragmentOpeningsTrainerListBinding
import app.ui.binding.FragmentToolbarBinding
import com.torsaren.application.util.NavArgsViewModelFactory
import app.ui.support.observeEvent

class OpeningsTrainerListFragment : BaseToolbarFragment() {

    override val layoutResId = R.id.openings_trainer_list_fragment

    // Shared across the openings trainer list graph and built from this fragment's navigation arguments
    val viewModel by navGraphViewModels<OpeningsTrainerListViewModel>(R.id.graph_openings_trainer_list) {
        NavArgsViewModelFactory(requireActivity().application, navArgs<GraphOpeningsTrainerListArgs>().value,
            OpeningsTrainerListViewModel::class.java)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOpeningsTrainerListBinding.bind(
            inflater.inflate(
                R.layout.fragment_openings_trainer_list,
                null,
                false
            )
        )

        // Cancelling the search calls clearSearch, which is a separate path from text edits.
        binding.searchBar.onSearchCancelled = {
            viewModel.clearSearch()
        }

        // Each text change is passed straight to the view model without any filtering here.
        binding.searchBar.onTextChanged = {
            viewModel.setSearchQuery(it)
        }

        val adapter = OpeningsTrainerAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // The observers are registered once the view lifecycle reaches created. Each is bound to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            viewModel.openings.observe(viewLifecycleOwner) { adapter.submitList(it) }

            viewModel.navigation.observeEvent(viewLifecycleOwner) { findNavController().navigate(it) }

            // Selections arrive as one-shot events and go to the view model. Navigation only
            // happens through the view model's navigation events observed above.
            adapter.results.observeEvent(viewLifecycleOwner) { viewModel.selectOpening(it) }

            // Each state shows exactly one of the progress indicator, the list or the empty view.
            // For example, NO_SEARCH_RESULTS hides the list and shows noOpeningsView.
            viewModel.viewState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    OpeningsTrainerListViewState.LOADING -> {
                        binding.progressIndicator.isVisible = true
                        binding.recyclerView.isVisible = false
                        binding.noOpeningsView.isVisible = false
                    }
                    OpeningsTrainerListViewState.LOADED -> {
                        binding.progressIndicator.isVisible = false
                        binding.recyclerView.isVisible = true
                        binding.noOpeningsView.isVisible = false
                    }
                    OpeningsTrainerListViewState.NO_SEARCH_RESULTS -> {
                        binding.progressIndicator.isVisible = false
                        binding.recyclerView.isVisible = false
                        binding.noOpeningsView.isVisible = true
                    }
                }
            }

            // Search bar visibility follows hasOpenings, not viewState. This keeps the search bar
            // visible while NO_SEARCH_RESULTS hides the list, so the query can still be changed.
            viewModel.hasOpenings.observe(viewLifecycleOwner) { binding.searchBar.isVisible = it }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user comes back from a screen reached
        // through the navigation above.
        viewModel.onFragmentResumed()
    }
}
