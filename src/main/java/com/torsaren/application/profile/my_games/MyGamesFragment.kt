/*
 * Shows the user's games as a paged list, titled and arranged by the list type in the navigation
 * arguments. createContentView builds the view, feeds the paging adapter's load states into
 * updateListState, and starts observing the view model. For the finished list, a row showing the
 * active-game count comes first. updateListState sets the empty placeholder, the progress
 * indicator and the footer entry. It stores its flags in lastHasItems and lastIsLoading, which the
 * next call reads. onPause clears those flags. onResume scrolls to the top and reloads the pages,
 * so both need createContentView to have set scrollToTopHelper first.
 */
package com.torsaren.application.profile.my_games

import app.feed2.IndexedEntry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.util.argsViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.ListScreenBinding
import app.navigation2.ActiveCountObserver
import app.navigation2.ActiveGamesAdapter
import app.navigation2.ApplyLoadStateRunnable
import app.navigation2.GamesObserver
import app.navigation2.LoadingObserver
import app.navigation2.MyGamesAdapter
import app.navigation2.MyGamesFragmentArgs
import app.navigation2.NavigationObserver
import app.navigation2.PlayerSummaryViewHolder
import app.navigation2.ViewAlphaObserver
import app.ui.DividerItemDecoration
import util.ScrollToTopHelper
import app.ui.support.observeEvent

class MyGamesFragment : BaseToolbarFragment() {
    override val layoutResId: Int = R.id.my_games_fragment

    private val viewModel by argsViewModels<MyGamesViewModel, MyGamesFragmentArgs>()
    /**
     * Set in createContentView. updateListState reads its itemCount to decide what is empty and
     * whether the footer shows loading.
     */
    lateinit var itemAdapter: MyGamesAdapter
    private lateinit var scrollToTopHelper: ScrollToTopHelper

    /**
     * Kept as one instance so onStop can remove it from the view's message queue by identity.
     */
    private val postedScrollRunnable: Runnable = Runnable {
        scrollToTopHelper.scrollToTop()
    }

    /**
     * The most recent ApplyLoadStateRunnable, so that a newer update can cancel one that is still
     * posted.
     */
    private var pendingUpdate: Runnable? = null

    /**
     * Written only at the end of a non-deferred updateListState. The load-state listener passes
     * lastIsLoading back in as fromLoadStateAdapter.
     */
    var lastHasItems = false
    private var lastIsLoading = false

    override fun onPause() {
        // Clearing these means the first update after resuming starts from "not loading".
        lastHasItems = false
        lastIsLoading = false
        scrollToTopHelper.reset()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Drops a scroll that was posted but has not run yet, so it cannot fire while stopped.
        view?.removeCallbacks(postedScrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Runs synchronously on resume, before the reload below changes the list.
        postedScrollRunnable.run()
        viewModel.reloadPages()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?,
    ): View {
        val args: MyGamesFragmentArgs by navArgs()
        val view = inflater.inflate(R.layout.fragment_my_games, null, false)
        val emptyListPlaceholder = view.findViewById<LinearLayout>(R.id.empty_list_placeholder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_list_placeholder))
        val header = view.findViewById<TextView>(R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        val newGameButton = view.findViewById<MaterialButton>(R.id.new_game_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.new_game_button))
        val progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progress_indicator)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_indicator))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        val viewBinding = ListScreenBinding(
            view as ConstraintLayout,
            emptyListPlaceholder,
            header,
            newGameButton,
            progressIndicator,
            recyclerView
        )

        // Only ACTIVE gets the active title, and FINISHED falls back to the general one.
        viewBinding.header.setText(
            if (args.listType == MyGamesListType.ACTIVE) R.string.profile_my_games_active
            else R.string.profile_my_games
        )

        // Sits last in the ConcatAdapter as the footer. updateListState sets its loadState.
        val loadStateAdapter = IndexedEntry(1)
        itemAdapter = MyGamesAdapter { viewModel.onListItemClicked(it) }.apply {
            addLoadStateListener {
                // Counts as busy if any of refresh, append or prepend is loading.
                val active = it.refresh is LoadState.Loading
                        || it.append is LoadState.Loading
                        || it.prepend is LoadState.Loading
                // Because lastIsLoading is passed as fromLoadStateAdapter, progress from this path
                // shows only when the previous update stored true.
                updateListState(viewBinding, loadStateAdapter, active, lastIsLoading)
            }
        }

        val adapter: ConcatAdapter
        if (args.listType == MyGamesListType.FINISHED) {
            // The finished list gets a leading row whose count comes from viewModel.itemCount.
            // Clicking it switches to the active list.
            val activeGamesAdapter = ActiveGamesAdapter { viewModel.showActiveList() }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.itemCount.observe(viewLifecycleOwner, ActiveCountObserver(activeGamesAdapter))
            }
            adapter = ConcatAdapter(
                ConcatAdapter.Config.DEFAULT, activeGamesAdapter,
                itemAdapter, loadStateAdapter)
        } else {
            adapter = ConcatAdapter(
                ConcatAdapter.Config.DEFAULT, itemAdapter,
                loadStateAdapter)
        }

        // Dividers are drawn only for player-summary rows, so the header and footer rows get none.
        viewBinding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), R.drawable.list_separator) { item, _ -> item is PlayerSummaryViewHolder })
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The helper is created after the adapter and layout manager are attached to the list.
        scrollToTopHelper = ScrollToTopHelper(viewBinding.recyclerView)

        viewBinding.newGameButton.setOnClickListener {
            viewModel.reloadPages()
        }

        // Observers attach once the view lifecycle reaches STARTED. The enabled-state alpha
        // applies only to the ACTIVE list.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.games.observe(viewLifecycleOwner, GamesObserver(this@MyGamesFragment))
            viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this@MyGamesFragment, viewBinding, loadStateAdapter))
            if (args.listType == MyGamesListType.ACTIVE) {
                viewModel.enabled.observe(viewLifecycleOwner, ViewAlphaObserver(viewBinding))
            }
            viewModel.navigationEvents.observeEvent(viewLifecycleOwner, NavigationObserver(this@MyGamesFragment))
        }
        return viewBinding.root
    }

    /**
     * Cancels any earlier posted update, then applies the new state now, or posts it if the
     * RecyclerView is mid-layout.
     */
    fun updateListState(viewBinding: ListScreenBinding, loadStateAdapter: IndexedEntry, active: Boolean, fromLoadStateAdapter: Boolean) {
        pendingUpdate?.let { view?.removeCallbacks(it) }

        val loadStateAdapterUpdateRunnable = ApplyLoadStateRunnable(this, viewBinding, loadStateAdapter, active, fromLoadStateAdapter)
        pendingUpdate = loadStateAdapterUpdateRunnable

        // The adapters must not change while the list is laying out, so retry after that
        if (viewBinding.recyclerView.isComputingLayout) {
            view?.post(loadStateAdapterUpdateRunnable)
        } else {
            // The placeholder depends only on the paged items, not on the header or footer rows.
            viewBinding.emptyListPlaceholder.visibility = if (itemAdapter.itemCount == 0) View.VISIBLE else View.GONE

            // For example, fromLoadStateAdapter false with lastIsLoading true and active true
            // gives true. With active false it gives false.
            val showProgress = fromLoadStateAdapter || (lastIsLoading && active)
            viewBinding.progressIndicator.visibility = if (showProgress) View.VISIBLE else View.GONE

            // The footer spins only above a non-empty list. An empty list relies on the centred
            // indicator instead.
            val loadStateAdapterLoadState = if (showProgress && itemAdapter.itemCount > 0) LoadState.Loading else LoadState.NotLoading(false)
            loadStateAdapter.loadState = loadStateAdapterLoadState

            // These values drive the next call's showProgress.
            lastHasItems = active
            lastIsLoading = fromLoadStateAdapter
        }
    }
}
