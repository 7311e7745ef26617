package app.broadcast;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.b_2;
import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.d_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torsaren.application.broadcast.TournamentGamesFragment;

import app.tournament.RoundData;

public final class TournamentRoundsPagerAdapter extends FragmentStateAdapter {
    public final d_2<RoundData> diffRounds;

    public TournamentRoundsPagerAdapter(Fragment fragment) {
        super(fragment);
        RoundDiffCallback roundDiffCallback = new RoundDiffCallback();
        this.diffRounds = new d_2(new b_2(this), (new c_2.a_2(roundDiffCallback)).a());
    }

    @Override
    public int getItemCount() {
        return this.diffRounds.f.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // The page fragment receives only its position as "round_index" and no other round data,
        // so positions must follow the order of the round list.
        bundle.putInt("round_index", position);
        Fragment fragment = new TournamentGamesFragment();
        fragment.d0(bundle);
        return fragment;
    }
}
