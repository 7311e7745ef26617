/*
 * Shows the tournaments list as a pull-to-refresh vertical recycler. A header adapter and an items
 * adapter are joined into one list. Both get view-model callbacks to open a tournament, and the
 * header can also go to finished tournaments. Once the view is started, the view model's sections,
 * view state, navigation events and tournament data are observed and pushed into the adapters,
 * this fragment and the navigator. The view model is also asked to refresh on every resume. When
 * the view is destroyed, the recycler's adapter is cleared.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torsaren.application.R
import com.torsaren.application.util.argsNavGraphViewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.DividerItemDecoration
import layouts.FragmentTournamentsListBinding
import app.ui.support.observeEvent
import app.navigation.TournamentsArgs
import app.broadcast.TournamentsListObserver
import app.billing.NavigationUtils
import app.broadcast.PagerObserver
import app.broadcast.TournamentItemViewHolder as TournamentItemHolder
import app.broadcast.TournamentListAdapter
import app.broadcast.TournamentsListAdapter
import app.broadcast.TournamentsRefreshListener
import app.broadcast.TournamentsStateObserver

class TournamentsListFragment : Fragment() {

    lateinit var viewBinding: FragmentTournamentsListBinding
    private val viewModel: TournamentsListViewModel by argsNavGraphViewModels<TournamentsListViewModel, TournamentsArgs>(R.id.graph_tournaments)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tournaments_list, null, false)
        // Each required view is looked up in turn. A missing one throws at once with its resource
        // name, so a broken layout fails at inflation rather than on first use.
        val progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progress_indicator)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progress_indicator))
            )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view))
            )
        val refreshContainer = view.findViewById<SwipeRefreshLayout>(R.id.refresh_container)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.refresh_container))
            )
        // The cast requires the inflated root to be a ConstraintLayout.
        viewBinding = FragmentTournamentsListBinding(
            view as ConstraintLayout,
            progressIndicator,
            recyclerView,
            refreshContainer
        )

        // The swipe gesture hands refreshing to the view model, and the spinner is styled large
        // with the accent and card colours.
        viewBinding.refreshContainer.apply {
            setOnRefreshListener(TournamentsRefreshListener(viewModel))
            setProgressBackgroundColorSchemeResource(R.color.card_background_color)
            setColorSchemeResources(R.color.default_accent)
            setSize(SwipeRefreshLayout.LARGE)
        }

        // Only the header adapter gets the finished-tournaments callback; both adapters share
        // openTournament.
        val headerAdapter = TournamentListAdapter(
            viewModel::navigateToFinishedTournaments,
            viewModel::openTournament
        )
        val itemsAdapter = TournamentsListAdapter(
            R.color.tournaments_future_date_time_color,
            viewModel::openTournament
        )

        val context = requireContext()
        viewBinding.recyclerView.apply {
            adapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT, headerAdapter, itemsAdapter)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
            // A separator is drawn only between two adjacent tournament item rows. So there is
            // none between header rows and the first item, and none after the last item.
            addItemDecoration(DividerItemDecoration(context, R.drawable.list_separator) { item, next ->
                item is TournamentItemHolder && next is TournamentItemHolder
            })
        }

        // Observers bind to viewLifecycleOwner, so they stop when the view is destroyed, and each
        // new view registers a fresh set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Section updates go straight into the items adapter.
            viewModel.sections.observe(viewLifecycleOwner, TournamentsListObserver(itemsAdapter))
            viewModel.viewState.observe(viewLifecycleOwner, TournamentsStateObserver(this@TournamentsListFragment))
            viewModel.navigation.observeEvent(viewLifecycleOwner) {
                NavigationUtils.navigate(this@TournamentsListFragment, R.id.tournaments_list_fragment, it)
            }
            // Tournament data feeds the header adapter, not the items adapter.
            viewModel.tournamentData.observe(viewLifecycleOwner, PagerObserver(headerAdapter, 1))
        }

        return viewBinding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter before super detaches both adapters from the recycler, so the
        // adapters and their view-model callbacks do not keep the destroyed view alive.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refresh runs on every resume, including the first one and each return from another
        // screen.
        viewModel.refreshOnStart()
    }

    companion object {
        const val defaultValue = 0
    }
}
