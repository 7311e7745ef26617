/*
 * Feeds the tournament rounds pager. A list differ holds the current rounds and reports its diff
 * results back to this adapter, and the page count follows that list. Each page is a games
 * fragment that receives only its position, so the list order must match what the games fragment
 * reads by index.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torsaren.application.broadcast.TournamentGamesFragment;

import app.tournament.RoundData;

public final class TournamentRoundsPagerAdapter extends FragmentStateAdapter {
    public final AsyncListDiffer<RoundData> diffRounds;

    public TournamentRoundsPagerAdapter(Fragment fragment) {
        super(fragment);
        RoundDiffCallback roundDiffCallback = new RoundDiffCallback();
        // AdapterListUpdateCallback(this) makes the differ notify this adapter directly.
        // RoundDiffCallback matches rounds by number only.
        this.diffRounds = new AsyncListDiffer(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder(roundDiffCallback).build());
    }

    @Override
    public int getItemCount() {
        // Reads the differ's current list, so an empty or unset list gives zero pages.
        return this.diffRounds.getCurrentList().size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // Only the index is passed, not the round itself, so a reordered list changes which round
        // a page at that index shows.
        bundle.putInt("round_index", position);
        Fragment fragment = new TournamentGamesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
