package app.feed2;

import android.view.View;

import checks.Preconditions;
import com.torsaren.application.feed.FeedContentBaseFragment;

/**
 * Click listener that reports an offline click to the fragment's view model. The fragment must be
 * non-null when the click arrives.
 */
public final class FeedOfflineListener implements View.OnClickListener {

    public final FeedContentBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        FeedContentBaseFragment fragment = this.fragment;
        Preconditions.requireParameter(fragment, "this$0");
        fragment.getViewModel().onOfflineClicked();
   }

   public FeedOfflineListener(FeedContentBaseFragment fragment) {
      this.fragment = fragment;
  }
}
