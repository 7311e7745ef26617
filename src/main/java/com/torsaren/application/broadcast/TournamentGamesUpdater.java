/*
 * Shows the games of one tournament round in a fragment's list, driven by a stream of rounds
 * states. Only the ShowingRounds state is handled. It picks the round given by the fragment's
 * "round_index" argument and gathers the games of all its matches into one list. When the
 * requested display style differs from the current adapter's, the games adapter is rebuilt and
 * placed behind the header adapter in the recycler view. The header receives the round's start
 * time or an empty list, and the games adapter receives the gathered games.
 */
package com.torsaren.application.broadcast;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

import app.broadcast.GamesAdapter;
import app.broadcast.GamesHeaderAdapter;
import app.broadcast.RoundsState;


import collectionutils.CollectionsHelper;

import app.util2.ArrayUtils;

import app.tournament.RoundData;
import app.tournament.TournamentMatch;

import checks.Preconditions;

public final class TournamentGamesUpdater implements Observer {
    public final TournamentGamesFragment fragment;
    public final TournamentGamesBinding binding;
    public final GamesHeaderAdapter headerAdapter;

    public TournamentGamesUpdater(TournamentGamesFragment tournamentGamesFragment, TournamentGamesBinding descriptionValueBinding, GamesHeaderAdapter gamesHeaderAdapter) {
        this.fragment = tournamentGamesFragment;
        this.binding = descriptionValueBinding;
        this.headerAdapter = gamesHeaderAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list;
        List list2;
        // The value is cast to RoundsState; any other state type falls through and changes
        // nothing.
        RoundsState roundsState = (RoundsState) obj;
        TournamentGamesFragment tournamentGamesFragment = this.fragment;
        TournamentGamesBinding descriptionValueBinding = this.binding;
        GamesHeaderAdapter gamesHeaderAdapter = this.headerAdapter;
        if (roundsState instanceof RoundsState.ShowingRounds) {
            Bundle bundle = tournamentGamesFragment.getArguments();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, so an absent "round_index"
                // selects the first round.
                int roundIndex = bundle.getInt("round_index");
                RoundsState.ShowingRounds showingRounds = (RoundsState.ShowingRounds) roundsState;
                RoundData roundData = (RoundData) CollectionsHelper.Y0(showingRounds.rounds, roundIndex);
                // Without round data, or with a null match list, the games list is the empty list
                // and the adapter is cleared.
                if (roundData == null || (list2 = roundData.matches) == null) {
                    list = EmptyList.INSTANCE;
                } else {
                    // Flattens the games of all matches of the round
                    list = new ArrayList();
                    Iterator iterator = list2.iterator();
                    while (iterator.hasNext()) {
                        CollectionsHelper.addAll(list, ((TournamentMatch) iterator.next()).games);
                    }
                }
                GamesDisplayStyle gamesDisplayStyle = showingRounds.gamesDisplayStyle;
                GamesAdapter gamesAdapter = tournamentGamesFragment.gamesAdapter;
                if (gamesAdapter == null) {
                    Preconditions.throwUninitializedProperty("gamesAdapter");
                    throw null;
                }
                // The adapter is rebuilt only when the display style changes. On a rebuild, both
                // the fragment field and the recycler adapter are replaced before the games are
                // submitted below.
                if (gamesDisplayStyle != gamesAdapter.displayStyle) {
                    GamesAdapter gamesAdapter2 = new GamesAdapter(gamesDisplayStyle, game -> {
                        tournamentGamesFragment.getViewModel().openBroadcastGame(game);
                        return kotlin.Unit.INSTANCE;
                    });
                    // PREVENT_WHEN_EMPTY holds back restoring the saved scroll state until the new
                    // adapter has items.
                    gamesAdapter2.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                    tournamentGamesFragment.gamesAdapter = gamesAdapter2;
                    ((RecyclerView) descriptionValueBinding.recyclerView).setAdapter(tournamentGamesFragment.createConcatAdapter(gamesHeaderAdapter, gamesAdapter2));
                }
                // The header shows the round start while it lies ahead or no games exist yet
                gamesHeaderAdapter.submitList(((roundData != null ? Long.valueOf(roundData.startMs) : null) != null) && (roundData.startMs > System.currentTimeMillis() || roundData.matches.isEmpty()) ? ArrayUtils.listOf(Long.valueOf(roundData.startMs)) : EmptyList.INSTANCE);
                // The adapter is read again from the fragment, so the games always reach the
                // adapter that is currently attached, including one just rebuilt. For a round
                // starting tomorrow, the header list submitted above holds that start time; for a
                // past round with matches it is empty.
                ListAdapter listAdapter = tournamentGamesFragment.gamesAdapter;
                if (listAdapter != null) {
                    listAdapter.submitList(list);
                } else {
                    Preconditions.throwUninitializedProperty("gamesAdapter");
                    throw null;
                }
            } else {
                // The fragment cannot pick a round without arguments, so a ShowingRounds update
                // with none fails immediately.
                throw new IllegalStateException("Fragment " + tournamentGamesFragment + " does not have any arguments.");
            }
        }
    }
}
