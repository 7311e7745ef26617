/*
 * Builds the rounds screen in createContentView, which wires the pager, tab strip, running-games
 * list, switch and style button to a TournamentGamesViewModel built lazily from the navigation
 * arguments. From then on the view model's LiveData drives the screen: a state observer receives
 * the binding, pager adapter and style button, while the tab mediator reads pagerAdapterFactory
 * and fills tabBindings as tabs are built. onDestroyView drops the state that belongs to the view,
 * the mediator and the tab holders, while the view model and the view pool last as long as the
 * fragment.
 */
package com.torsaren.application.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.FragmentObserver
import app.broadcast.GamesAdapter
import app.broadcast.RoundsCheckedListener
import app.broadcast.RoundsNavigationObserver
import app.broadcast.RoundsState
import app.broadcast.TournamentGamesViewModel
import app.broadcast.TournamentRoundsFragmentArgs
import app.broadcast.TournamentRoundsPagerAdapter
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.ItemHolder
import app.ui.support.observeEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.util.NavArgsViewModelFactory
import widgets.ButtonBinding

/**
 * A tournament's rounds, one page of games (TournamentGamesFragment) per round, or only its running
 * games; a game opens in the play screen. Its view model is shared with the pages.
 */
class TournamentRoundsFragment : BaseToolbarFragment() {
    override val layoutResId: Int get() = destinationId
    @JvmField val destinationId = R.id.tournament_rounds_fragment

    private val navArgs: TournamentRoundsFragmentArgs by navArgs()
    /**
     * The factory lambda runs only on first access, when requireActivity must succeed, so that
     * access has to come after attach. RoundsCheckedListener and the state observer are handed the
     * Lazy itself, not the instance.
     */
    private val viewModelLazy = viewModels<TournamentGamesViewModel> {
        NavArgsViewModelFactory(requireActivity().application, navArgs, TournamentGamesViewModel::class.java)
    }
    val viewModel by viewModelLazy

    /** The rounds shown in the tabs, the tabs' views by round number, and their mediator. */
    @JvmField var pagerAdapterFactory: RoundsState.ShowingRounds? = null
    /**
     * Tab holders keyed by round number, filled as the mediator configures each tab; a repeated
     * round number keeps the later tab's holder.
     */
    @JvmField val tabBindings = HashMap<Int, ItemHolder>()
    @JvmField var tabLayoutMediator: TabLayoutMediator? = null
    /** The running games' adapter; the pages share one view pool. */
    @JvmField var gamesAdapter: GamesAdapter? = null
    val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun createContentView(inflater: LayoutInflater, parent: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentTournamentRoundsBinding.inflate(inflater, null, false)
        val styleButton = ButtonBinding.inflate(inflater, viewBinding.root, true)
        val pagerAdapter = TournamentRoundsPagerAdapter(this)
        // Runs once per tab position. If there is no rounds state yet, or the position lies past
        // its list, round is null: no holder is recorded and the header is formatted with a null
        // number. The holder's titleText shows only when the state is live and this round is the
        // current one; e.g. with isLive and currentRound 3, tab 3 shows it and tab 2 hides it.
        tabLayoutMediator = TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            val round = pagerAdapterFactory?.rounds?.getOrNull(position)
            val view = inflater.inflate(R.layout.custom_tournament_rounds_tab_item, null, false) as LinearLayout
            val text = view.findViewById<TextView>(android.R.id.text1)
            val holder = ItemHolder(view, view.findViewById(R.id.live_status), text)
            val state = pagerAdapterFactory
            holder.titleText.visibility = if (state?.isLive == true && round?.number == state.currentRound) View.VISIBLE else View.GONE
            round?.let { tabBindings[it.number] = holder }
            tab.text = getString(R.string.tournament_round_tab_header, round?.number)
            tab.customView = view
        }
        gamesAdapter = GamesAdapter(GamesDisplayStyle.FULL) { viewModel.openBroadcastGame(it) }
        viewBinding.activeGamesRecycleView.adapter = gamesAdapter
        viewBinding.activeGamesSwitch.setOnCheckedChangeListener(RoundsCheckedListener(viewModelLazy))
        styleButton.button.setOnClickListener { viewModel.toggleGamesDisplayStyle() }
        // Every observer here uses viewLifecycleOwner, so each stops with this view, and a
        // recreated view registers fresh ones instead of doubling up.
        viewModel.games.observe(viewLifecycleOwner, TournamentRoundsStateObserver(this, viewBinding, pagerAdapter, styleButton, viewModelLazy))
        viewModel.refresh.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        viewModel.scrollToGame.observeEvent(viewLifecycleOwner) { viewBinding.viewPager.setCurrentItem(it, false) }
        viewModel.navigationLiveData.observeEvent(viewLifecycleOwner, RoundsNavigationObserver(this))
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    /**
     * Detaching first stops the mediator from acting on the pager and tab strip of the view about
     * to go. The holders are cleared because they reference that view's tabs.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabBindings.clear()
        super.onDestroyView()
    }
}
