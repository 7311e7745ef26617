package app.feed2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adds every view it is handed to the owner's childrenPool. Position and parent are ignored.
 */
public final class OwnerViewAddedListener implements q.a_2.e_2 {
    public final FeedAdapter owner;

    public OwnerViewAddedListener(FeedAdapter feedAdapter) {
        this.owner = feedAdapter;
    }

    @Override // q.a_2.e_2
    public final void a(View view, int i, ViewGroup viewGroup) {
        owner.childrenPool.add(view);
    }
}
