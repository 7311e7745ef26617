package app.feed2;

import android.view.View;

import checks.Preconditions;
import com.torsaren.application.feed.FeedContentBaseFragment;

/**
 * Click listener (the footer's like button) that reports a like click to the fragment's view model. The fragment must be
 * non-null when the click arrives.
 */
public final class FeedOfflineListener implements View.OnClickListener {

    public final FeedContentBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        FeedContentBaseFragment fragment = this.fragment;
        Preconditions.requireParameter(fragment, "this$0");
        fragment.getViewModel().onLikeButtonClicked();
   }

   public FeedOfflineListener(FeedContentBaseFragment fragment) {
      this.fragment = fragment;
  }
}
