package app.feed2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Works like the owner listener, but collects views into pinnedViewPool instead.
 */
public final class LowerViewAddedListener implements androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener {
    public final FeedAdapter owner;

    public LowerViewAddedListener(FeedAdapter feedAdapter) {
        this.owner = feedAdapter;
    }

    @Override
    public final void onInflateFinished(View view, int i, ViewGroup viewGroup) {
        owner.pinnedViewPool.add(view);
    }
}
