/*
 * Wraps an inflated rounds layout and exposes its tab strip, pager, running-games list,
 * empty-state text and switch as fields, all looked up once in the private constructor. The only
 * way to create one is the static inflate method, which turns the inflater's return value into the
 * root.
 */
package com.torsaren.application.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.torsaren.application.R;

/** View binding of res/layout/fragment_tournament_rounds.xml. */
public final class FragmentTournamentRoundsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final RecyclerView activeGamesRecycleView;
    public final TextView noActiveGames;
    public final SwitchMaterial activeGamesSwitch;

    /**
     * Each lookup is a plain findViewById under root, so an id absent from the inflated tree
     * leaves its field null instead of failing here.
     */
    private FragmentTournamentRoundsBinding(View root) {
        this.root = (ConstraintLayout) root;
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        activeGamesRecycleView = root.findViewById(R.id.active_games_recycle_view);
        noActiveGames = root.findViewById(R.id.no_active_games);
        activeGamesSwitch = root.findViewById(R.id.active_games_switch);
    }

    /**
     * With attach true, LayoutInflater returns parent rather than the new layout, so root would be
     * parent and would itself have to be a ConstraintLayout; TournamentRoundsFragment calls this
     * with a null parent and false.
     */
    public static FragmentTournamentRoundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentTournamentRoundsBinding(inflater.inflate(R.layout.fragment_tournament_rounds, parent, attach));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
