/*
 * Builds the feed screen: a RecyclerView whose ConcatAdapter stacks a header, a prepend spinner,
 * the paged feed items and a footer. The feed adapter's load-state listener drives the spinner and
 * the footer entries. Once the view is started, the view model's feed items, navigation events and
 * loading flag are observed against the view lifecycle, so those observers end when the view is
 * destroyed. onStart and onStop pair view model calls with adding and removing the destination
 * listener. A scroll listener asks the view model to log a screen view once the list has scrolled
 * past its own height.
 */
package com.torsaren.application.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.util.argsNavGraphViewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.DividerItemDecoration
import app.feed2.BlankViewHolder
import app.feed2.FeedAdapter
import app.feed2.FeedHeaderAdapter
import app.feed2.IndexedEntry
import app.feed2.NavigationListener
import app.billing.NavigationUtils
import app.feed2.PagedListObserver
import app.feed2.VisibilityObserver
import fragmentbinding.FragmentFeedBinding
import app.ui.support.observeEvent
import app.navigation.FeedArgs

class FeedFragment : Fragment() {

    /**
     * Scoped to the R.id.graph_feed navigation graph, so fragments in that graph get the same
     * instance, and it outlives any single view of this fragment.
     */
    val viewModel: FeedViewModel by argsNavGraphViewModels<FeedViewModel, FeedArgs>(R.id.graph_feed)

    /**
     * Created once per fragment and reused, so the instance added in onStart is the same one
     * removed in onStop.
     */
    private val destinationListener = NavigationListener(this)

    companion object {

        // Start value for both IndexedEntry adapters and for the scroll distance counter.
        const val INITIAL_OFFSET = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_feed, null, false)
        // Each required child is looked up by ID, and a missing one fails at once with the
        // resource name in the message, before any adapter is wired.
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.progress_indicator
            )}")
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.recycler_view
            )}")
        val binding = FragmentFeedBinding(view as ConstraintLayout, progressIndicator, recyclerView)

        // Both entries start from the same offset, and their loadState is only set later by the
        // feed adapter's listener.
        val spinnerAdapter = IndexedEntry(INITIAL_OFFSET)
        val footerAdapter = IndexedEntry(INITIAL_OFFSET)

        val feedAdapter = FeedAdapter(viewModel::onItemOpened, viewModel::onLikeClicked)
            .apply {
                // Runs on every load-state change of the paged data, and the spinner simply
                // mirrors the prepend state.
                addLoadStateListener { state ->
                    spinnerAdapter.loadState = state.prepend
                    // The footer keeps loading until neither append nor refresh is in progress
                    footerAdapter.loadState =
                        if (state.append !is LoadState.Loading && state.refresh !is LoadState.Loading) {
                            // When idle, endOfPaginationReached is carried over; for example,
                            // after the last page is appended the footer gets NotLoading(true), so
                            // it can tell the end of the list from a pause.
                            LoadState.NotLoading(state.append.endOfPaginationReached)
                        } else {
                            LoadState.Loading
                        }
                }
            }

        // Adapter order is the on-screen order: header, spinner, items, then footer.
        val concatAdapter = ConcatAdapter(
            FeedHeaderAdapter(),
            spinnerAdapter,
            feedAdapter,
            footerAdapter
        )

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
            // The lambda returns false for BlankViewHolder rows, so no separator is drawn for
            // them.
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    R.drawable.list_separator_feed
                ) { item, _ -> item !is BlankViewHolder }
            )
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Each created view gets a new listener with its own counter, so counting restarts
            // from INITIAL_OFFSET after the view is recreated.
            addOnScrollListener(ScrollDistanceListener(this, this@FeedFragment))
        }

        // launchWhenStarted runs this block the first time the view reaches STARTED, and the
        // observers registered here then follow the view lifecycle on their own.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewLifecycleOwner) {
                viewModel.feedItems.observe(
                    this,
                    PagedListObserver(feedAdapter, this@FeedFragment)
                )
                // Each navigation event is passed to NavigationUtils with R.id.feed_fragment as
                // the origin destination.
                viewModel.events.observeEvent(this) {
                    NavigationUtils.navigateFrom(this@FeedFragment, R.id.feed_fragment, it)
                }
                viewModel.loading.observe(
                    this,
                    VisibilityObserver(binding, 1)
                )
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Called on every start before the destination listener is attached, and paired with
        // onStateResumed in onStop.
        viewModel.onStateCleared()
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStateResumed()
        findNavController().removeOnDestinationChangedListener(destinationListener)
    }

    // Reports once, after the list has scrolled further than its own height.
    class ScrollDistanceListener(
        private val recyclerView: RecyclerView,
        private val fragment: FeedFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * Running sum of vertical deltas since this listener was added, so scrolling back up
         * subtracts from it.
         */
        private var scrolledDistance = INITIAL_OFFSET

        override fun onScrolled(recyclerView: RecyclerView, offset: Int, vertOffset: Int) {
            scrolledDistance += vertOffset
            val baseDistance = recyclerView.height
            // Example: with a height of 1000 px, scrolls of 600 then 500 give 1100, which passes
            // 1000 and fires; 600, then -200, then 500 give 900, which does not.
            if (scrolledDistance > baseDistance) {
                // The listener removes itself before logging, so logScreenView runs at most once
                // per listener even if further onScrolled calls are queued.
                this@ScrollDistanceListener.recyclerView.removeOnScrollListener(this)
                fragment.viewModel.logScreenView()
            }
        }
    }
}
