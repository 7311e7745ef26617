/*
 * Forwards each PagingData emission to the feed adapter, scoped to the fragment's view lifecycle
 * rather than the fragment's own. getViewLifecycleOwner throws IllegalStateException when the
 * fragment has no view, so emissions must arrive while the view exists.
 */
package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import checks.Preconditions;
import com.torsaren.application.feed.FeedFragment;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

public final class PagedListObserver implements Observer {

    public final FeedAdapter adapter;

    public final FeedFragment fragment;

    @Override
    public final void onChanged(final Object value) {
      PagingDataAdapter pagingAdapter = adapter;
      Fragment feedFragment = fragment;
      PagingData items = (PagingData) value;
      androidx.lifecycle.Lifecycle lifecycle = feedFragment.getViewLifecycleOwner().getLifecycle();
      Preconditions.requireValue(lifecycle, "viewLifecycleOwner.lifecycle");
      Preconditions.requireValue(items, "it");
      pagingAdapter.submitData(lifecycle, items);
   }

   public PagedListObserver(FeedAdapter adapter, FeedFragment fragment) {
      this.adapter = adapter;
      this.fragment = fragment;
  }
}
