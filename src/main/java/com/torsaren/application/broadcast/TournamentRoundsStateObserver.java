/*
 * Drives the tournament rounds screen from RoundsState emissions, switching between two layouts:
 * round tabs with a pager, or a flat list of active games. The observer shares state with
 * TournamentRoundsFragment. It writes pagerAdapterFactory, reads tabLayoutMediator and
 * tabBindings, and may replace gamesAdapter. Views come from the fragment's view binding, and both
 * branches set the display-style button icon from the state's gamesDisplayStyle.
 */
package com.torsaren.application.broadcast;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding.ItemHolder;

import kotlin.Lazy;

import app.broadcast.GamesAdapter;
import app.broadcast.RefreshRunnable;
import app.broadcast.RoundsState;
import app.broadcast.TournamentRoundsPagerAdapter;

import widgets.ButtonBinding;

public final class TournamentRoundsStateObserver implements Observer<RoundsState> {
    public final ButtonBinding buttonBinding;
    /**
     * Not resolved here; it is passed unchanged into each RefreshRunnable handed to the pager
     * adapter's list submit.
     */
    public final Lazy gameClickListener;
    public final TournamentRoundsPagerAdapter pagerAdapter;
    public final FragmentTournamentRoundsBinding viewBinding;
    public final TournamentRoundsFragment fragment;

    public TournamentRoundsStateObserver(TournamentRoundsFragment tournamentRoundsFragment, FragmentTournamentRoundsBinding screenVariantBinding, TournamentRoundsPagerAdapter tournamentRoundsPagerAdapter, ButtonBinding buttonBinding, Lazy gameClickListener) {
        this.fragment = tournamentRoundsFragment;
        this.viewBinding = screenVariantBinding;
        this.pagerAdapter = tournamentRoundsPagerAdapter;
        this.buttonBinding = buttonBinding;
        this.gameClickListener = gameClickListener;
    }

    @Override
    public final void onChanged(RoundsState roundsState) {
        if (roundsState instanceof RoundsState.ShowingRounds) {
            RoundsState.ShowingRounds showingRounds = (RoundsState.ShowingRounds) roundsState;
            // The whole ShowingRounds state is stored on the fragment's pagerAdapterFactory field;
            // this observer only writes it.
            this.fragment.pagerAdapterFactory = showingRounds;
            this.viewBinding.tabLayout.setVisibility(View.VISIBLE);
            ViewPager2 viewPager2 = this.viewBinding.viewPager;
            viewPager2.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = this.viewBinding.activeGamesRecycleView;
            recyclerView.setVisibility(View.GONE);
            TextView textView = this.viewBinding.noActiveGames;
            // Starts true and is cleared when there is no mediator or it is already attached. For
            // example, a second ShowingRounds emission finds isAttached() true and skips
            // setAdapter and attach, so only the rounds list and the tab indicators update.
            boolean shouldAttach = true;
            textView.setVisibility(View.GONE);
            // The rounds go to the pager adapter's diffRounds list, with a RefreshRunnable built
            // from gameClickListener passed as the second argument.
            this.pagerAdapter.diffRounds.submitList(showingRounds.rounds, new RefreshRunnable(this.gameClickListener));
            TabLayoutMediator tabLayoutMediator = this.fragment.tabLayoutMediator;
            if (tabLayoutMediator == null || tabLayoutMediator.isAttached()) {
                shouldAttach = false;
            }
            // The pager adapter is only set once, before the mediator gets attached.
            if (shouldAttach) {
                ViewPager2 pagerView = this.viewBinding.viewPager;
                pagerView.setAdapter(this.pagerAdapter);
                TabLayoutMediator tabLayoutMediator2 = this.fragment.tabLayoutMediator;
                if (tabLayoutMediator2 != null) {
                    tabLayoutMediator2.attach();
                }
            }
            ((ImageButton) this.buttonBinding.button).setImageResource(showingRounds.gamesDisplayStyle.iconRes);
            // Every tab's titleText is hidden first, so after the isLive check below at most the
            // current round's tab shows it.
            for (ItemHolder itemHolder : this.fragment.tabBindings.values()) {
                View liveStatus = itemHolder.titleText;
                liveStatus.setVisibility(View.GONE);
            }
            if (showingRounds.isLive) {
                // If currentRound has no entry in tabBindings, get returns null and no tab is
                // shown as live.
                ItemHolder itemHolder2 = (ItemHolder) this.fragment.tabBindings.get(showingRounds.currentRound);
                View view = itemHolder2 != null ? itemHolder2.titleText : null;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (roundsState instanceof RoundsState.ShowingActiveGames) {
            // The rounds UI is hidden entirely while active games are listed.
            TabLayout tabLayout = this.viewBinding.tabLayout;
            tabLayout.setVisibility(View.GONE);
            ViewPager2 viewPager = this.viewBinding.viewPager;
            viewPager.setVisibility(View.GONE);
            RoundsState.ShowingActiveGames showingActiveGames = (RoundsState.ShowingActiveGames) roundsState;
            // Exactly one of the recycler and the noActiveGames text is visible: an empty list
            // shows the text, a non-empty one shows the recycler.
            boolean hasActiveGames = !showingActiveGames.activeGames.isEmpty();
            RecyclerView recyclerView2 = this.viewBinding.activeGamesRecycleView;
            recyclerView2.setVisibility(hasActiveGames ? View.VISIBLE : View.GONE);
            TextView textView3 = this.viewBinding.noActiveGames;
            textView3.setVisibility(!hasActiveGames ? View.VISIBLE : View.GONE);
            ((ImageButton) this.buttonBinding.button).setImageResource(showingActiveGames.gamesDisplayStyle.iconRes);
            GamesDisplayStyle gamesDisplayStyle = showingActiveGames.gamesDisplayStyle;
            // Read without a null check, so fragment.gamesAdapter must already exist before the
            // first ShowingActiveGames state arrives.
            GamesAdapter gamesAdapter = this.fragment.gamesAdapter;
            // A new display style needs a new adapter.
            if (gamesDisplayStyle != gamesAdapter.displayStyle) {
                // Row clicks forward the tapped game to the fragment's view model
                // openBroadcastGame; Unit is returned to satisfy the Kotlin function type.
                GamesAdapter newGamesAdapter = new GamesAdapter(gamesDisplayStyle, game -> {
                    this.fragment.getViewModel().openBroadcastGame(game);
                    return kotlin.Unit.INSTANCE;
                });
                // RecyclerView restores saved scroll state only once this adapter has items, so an
                // empty first list does not consume the saved position.
                newGamesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                this.fragment.gamesAdapter = newGamesAdapter;
                RecyclerView recyclerView3 = this.viewBinding.activeGamesRecycleView;
                recyclerView3.setAdapter(newGamesAdapter);
            }
            // Read back from the fragment so the list goes to the current adapter, whether it was
            // just replaced or kept.
            ListAdapter recyclerAdapter = this.fragment.gamesAdapter;
            recyclerAdapter.submitList(showingActiveGames.activeGames);
        }
    }
}
