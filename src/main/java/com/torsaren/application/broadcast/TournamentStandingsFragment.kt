/*
 * Builds the tournament standings screen inside a toolbar fragment. It inflates the standings
 * layout, wraps its root and recycler view in a binding, and fills the recycler with a header row
 * followed by the standings rounds that the view model got from the navigation arguments.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentStandingsBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.util.argsViewModels
import app.ui.binding.FragmentToolbarBinding
import app.broadcast.StandingsListAdapter
import app.broadcast.TournamentHeaderAdapter
import app.broadcast.TournamentRoundsViewModel
import app.broadcast.TournamentStandingsFragmentArgs as TournamentStandingsArgs

class TournamentStandingsFragment : BaseToolbarFragment() {

    override val layoutResId: Int
        get() = R.id.tournaments_standings_fragment

    val showToolbar = true

    private lateinit var viewBinding: FragmentStandingsBinding
    private val viewModel: TournamentRoundsViewModel by argsViewModels<TournamentRoundsViewModel, TournamentStandingsArgs>()

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        // The layout's root must be a ConstraintLayout, or the cast in the binding below fails.
        val view = inflater.inflate(R.layout.fragment_standings, null, false)
        // A layout without this id fails here, and the message names the missing resource.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view))
            )
        viewBinding = FragmentStandingsBinding(view as ConstraintLayout, recyclerView)
        val headerAdapter = TournamentHeaderAdapter()
        val standingsAdapter = StandingsListAdapter()
        // The rounds are read once, when the view is created; this list is not fed again
        // afterwards.
        standingsAdapter.submitList(viewModel.rounds)
        // ConcatAdapter shows adapters in the order given, so the header rows come before the
        // standings rows.
        viewBinding.recyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT, headerAdapter, standingsAdapter)

        return viewBinding.root
    }
}
