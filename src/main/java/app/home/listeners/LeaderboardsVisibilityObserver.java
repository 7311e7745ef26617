/*
 * Observes a Boolean and shows the leaderboards button when it is true, hiding it with GONE when
 * it is false.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.home.HomeFragment;

import app.ui.binding.FragmentHomeBinding;

public final class LeaderboardsVisibilityObserver implements Observer {

    public final HomeFragment homeFragment;

    public LeaderboardsVisibilityObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment this$0 = homeFragment;
        Boolean isVisible = (Boolean) o;
        FragmentHomeBinding viewBinding = this$0.viewBinding;
        if (viewBinding != null) {
            View leaderboardsButton = viewBinding.leaderboardsButton;
            checks.Preconditions.g(leaderboardsButton, "viewBinding.leaderboardsButton");
            checks.Preconditions.g(isVisible, "it");
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            leaderboardsButton.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
        } else {
            // With a null viewBinding no visibility changes, and the method ends in an exception.
            checks.Preconditions.q("viewBinding");
            throw null;
        }
    }
}
