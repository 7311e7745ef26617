/*
 * Observes a badge count and shows it on the home screen's notification button, clearing the badge
 * text when the count is zero or negative.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.torsaren.application.custom_views.HomeButton;
import com.torsaren.application.play.home.HomeFragment;

import app.ui.binding.FragmentHomeBinding;

public final class BadgeCountObserver implements Observer {

    public final HomeFragment homeFragment;

    public BadgeCountObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment this$0 = homeFragment;
        Integer badgeCount = (Integer) o;
        FragmentHomeBinding fragmentHomeBinding = this$0.viewBinding;
        if (fragmentHomeBinding != null) {
            HomeButton setBadgeText = fragmentHomeBinding.notificationButton;
            checks.Preconditions.g(badgeCount, "it");
            // Counts above zero become decimal text, so 3 gives "3", while 0 or -1 pass null to
            // setBadgeText.
            setBadgeText.setBadgeText(badgeCount.intValue() > 0 ? String.valueOf(badgeCount) : null);
            return;
        }
        // Reached only when the fragment's viewBinding is null; the badge is left unchanged and
        // the method ends in an exception.
        checks.Preconditions.q("viewBinding");
        throw null;
    }
}
