/*
 * Captures the fragment, the list binding, the loading header adapter and two flags so that run()
 * can later pass them to MyGamesFragment.updateListState. All values are fixed when the runnable
 * is created, so run() applies that state no matter how late it executes.
 */
package app.navigation2;

import app.ui.binding.ListScreenBinding;
import com.torsaren.application.profile.my_games.MyGamesFragment;
import app.feed2.IndexedEntry;

public final class ApplyLoadStateRunnable implements Runnable {
    public final IndexedEntry loadStateAdapter;
    public final ListScreenBinding viewBinding;
    public final boolean hasMore;
    public final boolean isLoaded;
    public final MyGamesFragment fragment;

    public ApplyLoadStateRunnable(MyGamesFragment fragment, ListScreenBinding viewBinding, IndexedEntry loadingHeaderAdapter, boolean isLoaded, boolean hasMore) {
        this.fragment = fragment;
        this.viewBinding = viewBinding;
        this.loadStateAdapter = loadingHeaderAdapter;
        this.isLoaded = isLoaded;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        // The two flags are passed in the same positions in which the constructor received them.
        this.fragment.updateListState(this.viewBinding, this.loadStateAdapter, this.isLoaded, this.hasMore);
    }
}
