/*
 * Forwards each new page stream of games to the fragment's paging adapter. The stream is tied to
 * the fragment's view lifecycle, so submitData collects pages only while that view exists.
 */
package app.navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import checks.Preconditions;

import com.torsaren.application.profile.my_games.MyGamesFragment;

import androidx.paging.PagingData;

import app.model.GameInfo;

public final class GamesObserver implements Observer<PagingData<GameInfo>> {
    public final MyGamesFragment fragment;

    public GamesObserver(MyGamesFragment myGamesFragment) {
        this.fragment = myGamesFragment;
    }

    @Override
    public final void onChanged(PagingData<GameInfo> games) {
        MyGamesAdapter adapter = this.fragment.itemAdapter;
        if (adapter != null) {
            Lifecycle lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
            Preconditions.checkExpression(lifecycle, "viewLifecycleOwner.lifecycle");
            Preconditions.checkExpression(games, "games");
            adapter.submitData(lifecycle, games);
            return;
        }
        // This path is taken when the fragment has no item adapter yet; the throw null that
        // follows ends the method if the helper returns.
        Preconditions.throwUninitialized("itemAdapter");
        throw null;
    }
}
