package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import checks.Preconditions;
import com.torsaren.application.feed.FeedFragment;
import paged.PagedItems;

public final class PagedListObserver implements Observer {

    public final FeedAdapter adapter;

    public final FeedFragment fragment;

    @Override
    public final void onChanged(final Object value) {
      androidx.paging.e_2 pagingAdapter = adapter;
      Fragment feedFragment = fragment;
      PagedItems items = (PagedItems) value;
      // Each new page list is submitted with the lifecycle of the fragment's view lifecycle owner.
      androidx.fragment.app.h0_2 viewLifecycleOwner = (androidx.fragment.app.h0_2) feedFragment.x();
      viewLifecycleOwner.d();
      androidx.lifecycle.p_2 lifecycle = viewLifecycleOwner.B;
      Preconditions.requireValue(lifecycle, "viewLifecycleOwner.lifecycle");
      // A null list fails here, before anything is submitted.
      Preconditions.requireValue(items, "it");
      pagingAdapter.y(lifecycle, items);
   }

   public PagedListObserver(FeedAdapter adapter, FeedFragment fragment) {
      this.adapter = adapter;
      this.fragment = fragment;
  }
}
