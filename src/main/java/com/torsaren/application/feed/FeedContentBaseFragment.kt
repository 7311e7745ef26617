/*
 * Shared base for feed item detail screens. It swaps the toolbar title for a header that shows the
 * author and timestamp of the view model's current item, and binds a footer that subclasses supply
 * with likes, comments and views. Once the view lifecycle reaches STARTED, it observes item
 * changes, and it wires the footer's comments and like clicks to listeners.
 */
package com.torsaren.application.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentToolbarBinding
import app.feed2.FeedOfflineListener
import app.feed2.FeedRetryListener
import app.feed2.LinkObserver
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import app.ui.support.observeEvent as observeWith

abstract class FeedContentBaseFragment : BaseToolbarFragment() {

    /** The navigation destination of this screen. */
    abstract val layoutId: Int
    /**
     * The subclass's layoutId is what is passed on as the layout resource.
     */
    override val layoutResId: Int get() = layoutId

    abstract val viewModel: FeedContentBaseViewModel

    abstract val footerView: FeedItemFooterView

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // The title is removed so that the header takes its place. A width of 0 with weight 1 lets
        // the header fill the container's remaining width.
        parentViewBinding.toolbarContainer.removeView(parentViewBinding.toolbarTitle)
        val headerView = FeedItemHeaderView(requireContext())
        parentViewBinding.toolbarContainer.addView(headerView, LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        ))
        val feedItemHeaderData = viewModel.currentItem
        headerView.bind(
            feedItemHeaderData.authorName,
            feedItemHeaderData.authorThumbnailUrl,
            feedItemHeaderData.timestampMs
        )
        return headerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The footer shows the item's values as they were when the view was created.
        val feedItemFooterData = viewModel.currentItem
        footerView.bind(
            feedItemFooterData.likes, feedItemFooterData.isLiked, feedItemFooterData.commentsCount, feedItemFooterData.views)
        // Observation starts only once the view is STARTED and is tied to the view's lifecycle,
        // not the fragment's.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.itemChange.observeWith(viewLifecycleOwner, LinkObserver(this@FeedContentBaseFragment, 2))
        }
        footerView.setOnCommentsClickedListener(FeedRetryListener(this))
        footerView.setOnLikeClickedListener(FeedOfflineListener(this))
    }

    /**
     * Scoped to the graph_feed navigation graph, so every destination in that graph shares one
     * instance.
     */
    val feedViewModel by navGraphViewModels<FeedViewModel>(R.id.graph_feed)

    companion object {

        const val DEFAULT_FLAGS2 = 0
    }
}
