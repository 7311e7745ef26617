/*
 * Builds the comments screen of a feed item. The view model's comments list feeds a
 * CommentsAdapter whose clicks go back to view model methods, and the input's send button calls
 * the view model too. Subclasses supply viewModel and fragmentId, and onCreateView reads both, so
 * they must be usable by then. Navigation events from the view model are passed to NavigationUtils
 * together with fragmentId.
 */
package com.torsaren.application.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.NavigationUtils
import app.feed2.BaseCommentsClickListener
import app.feed2.BaseCommentsToggleListener
import app.feed2.CommentsAdapter
import app.feed2.FeedObserver
import app.feed2.VisibilityObserver
import app.feed2.WriteCommentStateObserver
import app.ui.binding.CommentsScreenBinding
import app.ui.support.observeEvent

/**
 * The comments of one feed item (its view model's comments, replies and the comment input), shown
 * over the item's screen. Subclasses give the destination id and the item's view model.
 */
abstract class BaseCommentsFragment : Fragment() {
    abstract val fragmentId: Int
    abstract val viewModel: FeedContentBaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CommentsScreenBinding.inflate(inflater, container, false)
        val adapter = CommentsAdapter(viewModel::onSeeMoreCommentsButtonClicked, viewModel::onReplyClicked, viewModel::commentInteractionListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.closeButton.setOnClickListener(BaseCommentsClickListener(this))
        binding.showCommentsButton.setOnClickListener(BaseCommentsToggleListener(this))
        binding.commentInput.onSendButtonClicked = viewModel::onWriteCommentEditTextSendButtonClicked
        // Observers are tied to the view's lifecycle rather than the fragment's, so they detach
        // when the view is destroyed and a recreated view does not pile up duplicates. Inside this
        // block, this is the lifecycle owner, so code that needs the fragment must use
        // this@BaseCommentsFragment.
        with(viewLifecycleOwner) {
            viewModel.comments.observe(this, Observer { adapter.submitList(it) })
            viewModel.loadingState.observe(this, VisibilityObserver(binding, 0))
            viewModel.commentText.observe(this, WriteCommentStateObserver(binding))
            binding.commentInput.state.observe(this, FeedObserver(this@BaseCommentsFragment, 2))
            viewModel.events.observeEvent(this, Observer { NavigationUtils.navigate(this@BaseCommentsFragment, fragmentId, it) })
        }
        return binding.root
    }

    /** The close button: leaves the comments for the item's screen. */
    fun handleClick() = viewModel.onHideComments()

    companion object {
        const val CLASS_INIT = 0
    }
}
