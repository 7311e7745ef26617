/*
 * Builds the list of a tournament round's games, using the view model and recycled view pool of
 * its parent fragment. onCreateView inflates the layout and looks up the progress indicator and
 * list by id. It then places a header adapter above the games adapter in one list. While the view
 * is started, it attaches the games and refresh observers and swaps the spinner for the list
 * whenever loading reports false.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torsaren.application.broadcast.TournamentGamesBinding
import app.broadcast.ActiveGamesObserver
import app.broadcast.DateTimeViewHolder
import app.broadcast.GamesAdapter
import app.broadcast.GamesHeaderAdapter
import app.broadcast.TournamentGamesViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import app.ui.DividerItemDecoration as SeparatorItemDecoration
import extensions.ViewModelExtensions as AppDependencies

class TournamentGamesFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so fragments under the same parent share one instance; the
     * parent must exist on first access.
     */
    val viewModel by viewModels<TournamentGamesViewModel>({ requireParentFragment() })
    lateinit var gamesAdapter: GamesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tournament_games, null, false)
        // Holds the id currently being looked up, so the exception below can name whichever view
        // was absent.
        var missingId = R.id.progress_indicator
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, missingId)
        if (progressIndicator != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException here.
                val viewBinding = TournamentGamesBinding(view as ConstraintLayout, progressIndicator, recyclerView)

                val masterHeaderAdapter = GamesHeaderAdapter()
                val style = AppDependencies.of(viewModel).sharedPrefs.tournamentGamesDisplayStyle
                gamesAdapter = GamesAdapter(style) { viewModel.openBroadcastGame(it) }.apply {
                    // Scroll state saved earlier is not restored while the games adapter is empty,
                    // so the position can be applied once games arrive.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }

                with(viewBinding.recyclerView) {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = createConcatAdapter(masterHeaderAdapter, gamesAdapter)
                    // Requires the parent to be a TournamentRoundsFragment, otherwise
                    // ClassCastException; lists using that pool can reuse each other's item views.
                    setRecycledViewPool((requireParentFragment() as TournamentRoundsFragment).recycledViewPool)

                    // The predicate is false only for DateTimeViewHolder items, setting them apart
                    // from other rows for the separator decoration.
                    addItemDecoration(SeparatorItemDecoration(requireContext(), R.drawable.list_separator) { item, _ ->
                        item !is DateTimeViewHolder
                    })
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                }

                // The collect below never ends on its own, so this coroutine runs until the view's
                // lifecycle scope is cancelled, pausing while below STARTED.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.games.observe(viewLifecycleOwner, TournamentGamesUpdater(this@TournamentGamesFragment, viewBinding, masterHeaderAdapter))
                    viewModel.refresh.observe(viewLifecycleOwner, ActiveGamesObserver(this@TournamentGamesFragment, 1))
                    // Reveals the list once loading has finished, also when the view is made again after it.
                    viewModel.loading.asFlow().filter { !it }.collect {
                        viewBinding.recyclerView.visibility = View.VISIBLE
                        viewBinding.progressIndicator.visibility = View.GONE
                    }
                }

                return viewBinding.root
            }
        }
        // Reached only when either lookup returned null; getResourceName turns the id into a
        // readable name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun createConcatAdapter(headerAdapter: GamesHeaderAdapter, gamesAdapter: GamesAdapter): ConcatAdapter
            = ConcatAdapter(ConcatAdapter.Config.Builder().apply {
        // With isolation off, both child adapters share one view type space, so their type values
        // must not collide unless the holders are interchangeable.
        setIsolateViewTypes(false)
        // Item ids from the child adapters are ignored by the concatenated adapter.
        setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
    }.build(), headerAdapter, gamesAdapter)
}
