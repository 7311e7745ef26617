package app.feed2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Works like the owner listener, but collects views into pinnedChildrenPool instead.
 */
public final class LowerViewAddedListener implements q.a_2.e_2 {
    public final FeedAdapter owner;

    public LowerViewAddedListener(FeedAdapter feedAdapter) {
        this.owner = feedAdapter;
    }

    @Override // q.a_2.e_2
    public final void a(View view, int i, ViewGroup viewGroup) {
        owner.pinnedChildrenPool.add(view);
    }
}
