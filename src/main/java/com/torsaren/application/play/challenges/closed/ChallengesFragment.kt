/*
 * Shows one private challenge list, received or sent, chosen by the "incoming" argument, which
 * falls back to received only when there are no arguments at all. A fragment-scoped
 * ChallengesViewModel is built by a factory given the matching ChallengeType, while the empty
 * view's new-challenge button forwards to the parent fragment's ChallengeViewModel. Once the view
 * lifecycle reaches STARTED, the list, the enabled state, navigation events and adapter actions
 * are observed through observers bound to that lifecycle. The view model listens only between
 * onResume and onPause.
 */
package com.torsaren.application.play.challenges.closed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.challenges2.ChallengeActionObserver
import app.challenges2.ChallengeListObserver
import app.challenges2.ChallengeViewHolder
import app.challenges2.ChallengeViewModel
import app.challenges2.NavigateObserver
import app.challenges2.RecyclerAlphaObserver
import com.torsaren.application.util.NavArgsViewModelFactory as ArgViewModelFactory
import util.ScrollToTopHelper
import app.ui.support.observeEvent
import com.torsaren.application.R
import com.torsaren.application.databinding.FragmentSentReceivedChallengesBinding
import com.torsaren.application.play.challenges.common.ChallengesListAdapter
import com.torsaren.application.play.challenges.common.ChallengesViewModel
import com.torsaren.sdk.model.ChallengeType

class ChallengesFragment : Fragment() {

    /**
     * Read once, on first access. A null arguments bundle means incoming, but a bundle that lacks
     * the key gives false from getBoolean.
     */
    val incomingDelegate: Lazy<Boolean> = lazy {
        arguments?.getBoolean("incoming") ?: true
    }

    fun isIncoming(): Boolean = this.incomingDelegate.value

    /**
     * The factory runs only when the view model is first created in this store, so the
     * ChallengeType fixed at that moment stays for the view model's lifetime.
     */
    val viewModelDelegate: Lazy<ChallengesViewModel> = createViewModelLazy(
            ChallengesViewModel::class,
            storeProducer = { this.viewModelStore },
            factoryProducer = {
                ArgViewModelFactory(
                        this.requireActivity().application,
                        if (isIncoming()) {
                            ChallengeType.RECEIVED_PRIVATE
                        } else {
                            ChallengeType.SENT_PRIVATE
                        },
                        ChallengesViewModel::class.java)
            }
    )

    val _viewModel: ChallengesViewModel
        get() = this.viewModelDelegate.value

    lateinit var scrollToTopHelper: ScrollToTopHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the parent fragment, so other children of the same parent that request this
        // type get the same instance.
        val parentViewModel: ChallengeViewModel by viewModels(ownerProducer = { requireParentFragment() })

        val viewBinding = FragmentSentReceivedChallengesBinding.inflate(inflater)
        val adapter = ChallengesListAdapter(R.layout.challenge_list_item,
                ::ChallengeViewHolder)
        viewBinding.apply {
            root.id = if (isIncoming()) {
                R.id.private_challenges_tab_content_received
            } else {
                R.id.private_challenges_tab_content_sent
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val leftPadding = recyclerView.resources.getDimensionPixelSize(R.dimen.size_24)
            // Both directions start with size_24 on the left, while the right side gets size_8 for
            // sent lists and none for incoming lists.
            val rightPadding = if (isIncoming())
                0
            else
                recyclerView.resources.getDimensionPixelSize(R.dimen.size_8)
            recyclerView.setPadding(
                    leftPadding,
                    recyclerView.paddingTop,
                    rightPadding,
                    recyclerView.paddingBottom
            )
        }

        // scroll to top helper
        this.scrollToTopHelper = ScrollToTopHelper(viewBinding.recyclerView)
        viewBinding.emptyChallengesView.onNewChallengeButtonClicked = {
            parentViewModel.challengeFriend()
        }

        // Registration waits until the view lifecycle is STARTED, and every observer is tied to
        // viewLifecycleOwner, so each one stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@ChallengesFragment._viewModel.challenges
                    .observe(viewLifecycleOwner, ChallengeListObserver(adapter, viewBinding))
            this@ChallengesFragment._viewModel.enabled.observe(
                    viewLifecycleOwner,
                    RecyclerAlphaObserver(viewBinding)
            )
            this@ChallengesFragment._viewModel.navigationEvents.observeEvent(
                    viewLifecycleOwner,
                    NavigateObserver(this@ChallengesFragment)
            )
            adapter.actions.observeEvent(
                    viewLifecycleOwner,
                    ChallengeActionObserver(this@ChallengesFragment)
            )
        }

        return viewBinding.root
    }


    /**
     * Listening is active only while the fragment is resumed. onPause stops it before calling the
     * superclass.
     */
    override fun onResume() {
        super.onResume()
        this._viewModel.startListening()
    }

    override fun onPause() {
        this._viewModel.stopListening()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        this._viewModel.stopListening()
    }

    override fun onDestroyView() {
        // The helper is created in onCreateView. This lateinit property throws if it is read
        // before onCreateView has assigned it.
        this.scrollToTopHelper.reset()
        super.onDestroyView()
    }

}
