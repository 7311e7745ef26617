/*
 * Tells the feed fragment's view model that its state was dismissed whenever navigation arrives at
 * the feed_fragment destination. Arrivals at any other destination are ignored, and the arguments
 * bundle is never read.
 */
package app.feed2;

import android.os.Bundle;

import androidx.navigation.NavController;

import checks.Preconditions;
import com.torsaren.application.R;
import com.torsaren.application.feed.FeedFragment;

public final class NavigationListener implements NavController.OnDestinationChangedListener {

    public final FeedFragment fragment;

    @Override
    public final void onDestinationChanged(NavController controller, androidx.navigation.NavDestination destination, Bundle arguments) {
        FeedFragment fragment = this.fragment;
        Preconditions.requireParameter(fragment, "this$0");
        Preconditions.requireParameter(destination, "destination");
        if (destination.getId() == R.id.feed_fragment) {
            fragment.getViewModel().onStateDismissed();
        }
   }

   public NavigationListener(FeedFragment fragment) {
      this.fragment = fragment;
  }
}
