package app.feed2;

import android.view.View;

import checks.Preconditions;
import com.torsaren.application.feed.FeedContentBaseFragment;

/**
 * Click listener (the footer's comments count) that asks the fragment's view model to show the comments. The fragment must be non-null when
 * the click arrives.
 */
public final class FeedRetryListener implements View.OnClickListener {

    public final FeedContentBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        FeedContentBaseFragment fragment = this.fragment;
        Preconditions.requireParameter(fragment, "this$0");
        fragment.getViewModel().onShowComments();
   }

   public FeedRetryListener(FeedContentBaseFragment fragment) {
      this.fragment = fragment;
  }
}
