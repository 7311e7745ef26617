/*
 * Re-applies the list state whenever the loading flag changes. It combines the new flag with the
 * fragment's last known has-items value and uses the binding and loading header adapter captured
 * at construction.
 */
package app.navigation2;

import androidx.lifecycle.Observer;

import app.ui.binding.ListScreenBinding;

import com.torsaren.application.profile.my_games.MyGamesFragment;

import app.feed2.IndexedEntry;

public final class LoadingObserver implements Observer<Boolean> {
    public final IndexedEntry loadStateAdapter;
    public final ListScreenBinding viewBinding;
    public final MyGamesFragment fragment;

    public LoadingObserver(MyGamesFragment myGamesFragment, ListScreenBinding viewBinding, IndexedEntry loadingHeaderAdapter) {
        this.fragment = myGamesFragment;
        this.viewBinding = viewBinding;
        this.loadStateAdapter = loadingHeaderAdapter;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // getLastHasItems is read at each change rather than captured, so the latest value is
        // always used.
        this.fragment.updateListState(this.viewBinding, this.loadStateAdapter, this.fragment.getLastHasItems(), loading);
    }
}
