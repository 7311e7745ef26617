package app.navigation2;

import androidx.fragment.app.h0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import checks.Preconditions;

import com.torsaren.application.profile.my_games.MyGamesFragment;

import paging.PagedItems;

public final class GamesObserver implements Observer<PagedItems> {
    public final MyGamesFragment fragment;

    public GamesObserver(MyGamesFragment myGamesFragment) {
        this.fragment = myGamesFragment;
    }

    /**
     * Each games update is passed to the item adapter along with the lifecycle checked under the
     * name viewLifecycleOwner.lifecycle.
     */
    @Override
    public final void onChanged(PagedItems games) {
        androidx.paging.e_2 adapter = this.fragment.itemAdapter;
        if (adapter != null) {
            h0_2 owner = (h0_2) this.fragment.x();
            owner.d();
            Lifecycle lifecycle = owner.B;
            Preconditions.checkExpression(lifecycle, "viewLifecycleOwner.lifecycle");
            Preconditions.checkExpression(games, "games");
            adapter.y(lifecycle, games);
            return;
        }
        // A null item adapter is reported as an uninitialized property, and this path never
        // returns normally.
        Preconditions.throwUninitialized("itemAdapter");
        throw null;
    }
}
