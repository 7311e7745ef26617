/*
 * Shows the list of open received challenges under a toolbar. It inflates its layout, requires
 * five child views and fails fast if any is missing, bundles them into a ProgressIndicatorBinding,
 * and attaches a vertical list adapter. Once the view lifecycle is started it wires the view
 * model's challenges, enabled state and navigation events, plus the adapter's actions, to
 * observers that update the list, the empty state and navigation. Resume and pause call the view
 * model's listening switches; for RECEIVED_OPEN both calls make no change to listening or
 * notifications.
 */
package com.torsaren.application.play.challenges.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import challengelist.ActionObserver
import challengelist.ChallengeListItemViewHolder
import challengelist.ChallengesObserver
import challengelist.EmptyStateObserver
import challengelist.NavigationObserver
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.play.challenges.common.ChallengesListAdapter
import com.torsaren.application.play.challenges.common.ChallengesViewModel
import com.torsaren.application.util.customArgViewModels
import com.torsaren.sdk.model.ChallengeType
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.ProgressIndicatorBinding
import util.ScrollToTopHelper
import app.ui.support.observeEvent

class CustomGamesFragment : BaseToolbarFragment() {

    override val layoutResId: Int = R.id.custom_games_fragment

    lateinit var scrollToTopHelper: ScrollToTopHelper

    /**
     * Fixing the type to RECEIVED_OPEN makes the view model read the open-challenges stream;
     * respondToChallenge throws for this type.
     */
    val viewModel: ChallengesViewModel by customArgViewModels { ChallengeType.RECEIVED_OPEN }

    override fun onDestroyView() {
        // Resets the helper built in createContentView before the view is torn down; the lateinit
        // field must have been set by then.
        scrollToTopHelper.reset()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopListening()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startListening()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the returned view is not attached here and the base
        // fragment places it.
        val view = inflater.inflate(R.layout.fragment_custom_games, null, false)

        // Every child view of the layout is required
        val emptyStateDescription = ViewBindings.findChildViewById<TextView>(view, R.id.empty_state_description)
            ?: throw missingViewException(view, R.id.empty_state_description)
        val emptyStateSubheader = ViewBindings.findChildViewById<TextView>(view, R.id.empty_state_subheader)
            ?: throw missingViewException(view, R.id.empty_state_subheader)
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: throw missingViewException(view, R.id.header)
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
            ?: throw missingViewException(view, R.id.progress_indicator)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw missingViewException(view, R.id.recycler_view)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        val binding = ProgressIndicatorBinding(
            root,
            emptyStateDescription,
            emptyStateSubheader,
            header,
            progressIndicator,
            recyclerView,
            0
        )
        // The factory gets each item view and the adapter's callback, so every row is a
        // ChallengeListItemViewHolder that reports taps through adapter.actions.
        val adapter = ChallengesListAdapter(R.layout.custom_game_list_item) { view, callback ->
            ChallengeListItemViewHolder(view, callback)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // A new helper is created for each new view, replacing any previous one.
        scrollToTopHelper = ScrollToTopHelper(recyclerView)

        // The block runs when the view lifecycle reaches STARTED. Observers bound to
        // viewLifecycleOwner are removed when the view is destroyed, and LiveData gives each new
        // observer the current value, so the list appears at once.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.challenges.observe(viewLifecycleOwner, ChallengesObserver(adapter, binding))
            viewModel.enabled.observe(viewLifecycleOwner, EmptyStateObserver(binding))
            viewModel.navigationEvents.observeEvent(viewLifecycleOwner, NavigationObserver(this@CustomGamesFragment))
            adapter.actions.observeEvent(viewLifecycleOwner, ActionObserver(this@CustomGamesFragment))
        }

        return root
    }

    /**
     * The message names the missing view by its full resource name from the inflated view's
     * resources.
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

}
