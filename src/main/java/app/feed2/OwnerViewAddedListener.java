package app.feed2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adds every view it is handed to the owner's puzzleViewPool. Position and parent are ignored.
 */
public final class OwnerViewAddedListener implements androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener {
    public final FeedAdapter owner;

    public OwnerViewAddedListener(FeedAdapter feedAdapter) {
        this.owner = feedAdapter;
    }

    @Override
    public final void onInflateFinished(View view, int i, ViewGroup viewGroup) {
        owner.puzzleViewPool.add(view);
    }
}
