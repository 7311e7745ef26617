/*
 * Builds and drives the tournament details screen. createContentView inflates the layout, wires
 * the click handlers and adds an active-games indicator inside the games button. Once the view is
 * started, it subscribes observer objects to the details view model's streams; those objects
 * receive this fragment and can call back into its public setters and bindings. The view model is
 * built from the tournament manager of a view model shared across the tournaments graph plus this
 * screen's navigation arguments. Descriptions are chosen by the user's locale list, then English,
 * then any available entry.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.broadcast.DetailsClickListener
import app.broadcast.TournamentDetailsArgs
import app.broadcast.TournamentDetailsNavigationObserver
import app.broadcast.TournamentDetailsObserver
import app.broadcast.TournamentDetailsUpdateObserver
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.TournamentActiveGamesButtonIndicatorBinding
import com.torsaren.application.broadcast.TournamentDetailsBinding
import com.torsaren.application.util.NavArgsViewModelFactory as ArgViewModelFactory
import app.ui.support.observeEvent
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment

class TournamentDetailsFragment: BaseToolbarFragment() {

    override val layoutResId = R.id.tournament_details_fragment
    override val isCustomScrolling = true
    private val navArgs: TournamentDetailsArgs by navArgs()

    /**
     * Scoped to the graph_tournaments navigation graph, so fragments in that graph share one
     * instance.
     */
    private val tournamentsListViewModel: TournamentsListViewModel by navGraphViewModels(R.id.graph_tournaments)
    /**
     * Created lazily on first access; requireActivity throws if that happens while the fragment is
     * detached.
     */
    val detailsViewModel: TournamentDetailsViewModel
            by viewModels {
                ArgViewModelFactory(
                        requireActivity().application,
                        Pair(tournamentsListViewModel.tournamentManager, navArgs),
                        TournamentDetailsViewModel::class.java
                )
            }
    
    /**
     * Assigned in createContentView; the setters below read it and throw
     * UninitializedPropertyAccessException if called earlier.
     */
    lateinit var viewBinding: TournamentDetailsBinding
    lateinit var activeGamesIndicatorViewBinding: TournamentActiveGamesButtonIndicatorBinding

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        // The view-state updater receives this instance, and its items are observed, so both work
        // on one list.
        val adapter = BroadcastListAdapter()

        viewBinding = TournamentDetailsBinding.inflate(inflater, null, false).apply {
            // Crops the logo to its background's outline shape.
            logoImage.clipToOutline = true

            broadcastRecyclerView.adapter = adapter
            standingsContainer.setOnClickListener { detailsViewModel.openTournamentInfo() }
            gamesButton.setOnClickListener(DetailsClickListener(this@TournamentDetailsFragment))
        }

        // attachToParent is true, so the indicator views become children of gamesButton rather
        // than being returned detached.
        activeGamesIndicatorViewBinding = TournamentActiveGamesButtonIndicatorBinding.inflate(inflater, viewBinding.gamesButton, true)

        // Observers are registered only once the view lifecycle reaches STARTED. Binding them to
        // viewLifecycleOwner removes them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(detailsViewModel) {
                viewState.observe(viewLifecycleOwner, TournamentDetailsUpdater(this@TournamentDetailsFragment, adapter))
                expandedState.observe(viewLifecycleOwner, TournamentDetailsObserver(this@TournamentDetailsFragment))
                adapter.items.observeEvent(viewLifecycleOwner, TournamentDetailsUpdateObserver(this@TournamentDetailsFragment))
                navigation.observeEvent(viewLifecycleOwner, TournamentDetailsNavigationObserver(this@TournamentDetailsFragment))
                selection.observe(viewLifecycleOwner) { (active, total) ->
                    // "3" and "/10" while 3 of 10 games run, the total alone when none runs
                    with(activeGamesIndicatorViewBinding) {
                        // With active 0 and total 10, the dot is hidden and activeCount shows
                        // "10". With 0 and 0, both counts are cleared.
                        activeGameIndicator.visibility = if (active > 0) View.VISIBLE else View.GONE
                        activeCount.text = if (active > 0) "$active" else if (total > 0) "$total" else null
                        totalCount.text = if (active > 0) "/$total" else null
                    }
                }
            }
        }

        return viewBinding.root
    }

    /**
     * Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. LinkMovementMethod lets taps on the rendered
     * links open them.
     */
    private fun setHtmlText(description: String, descriptionView: TextView) {
        descriptionView.text = HtmlCompat.fromHtml(description, 0)
        descriptionView.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.text_link))
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * GONE removes the views from layout instead of leaving blank space.
     */
    fun setWinnerDetailsVisible(visible: Boolean) {
        viewBinding.winnerRatingTextView.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.winnerFlagImageView.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.winnerBadgeTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setWinnerVisible(visible: Boolean) {
        viewBinding.winnerName.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.winnerLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Matches on language only. For preferred locales [fr-FR, de-AT] and keys {de, en}, fr misses
     * and "de" is used.
     */
    fun setLocalizedDescription(description: Map<String, String>, descriptionView: TextView) {
        val configuration = ConfigurationCompat.getLocales(resources.configuration)

        // The first preferred locale that has a translation wins
        var set = false
        for (position in 0 until configuration.size()) {
            // Null entries in the locale list are skipped rather than ending the search.
            val locale = configuration[position] ?: continue
            val text = description[locale.language]
            if (text != null) {
                setHtmlText(text, descriptionView)
                set = true
                break
            }
        }

        // No preferred language matched, so "en" is tried, then the map's first value in iteration
        // order.
        if (!set) {
            description["en"]?.let {
                setHtmlText(it, descriptionView)
            } ?: run {
                setHtmlText(description.values.first(), descriptionView)
            }
        }
    }
    
}
