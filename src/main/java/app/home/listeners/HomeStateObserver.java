/*
 * Observes the current User and shows it on the home screen's player avatar view.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.home.HomeFragment;

import app.model.User;
import app.ui.binding.FragmentHomeBinding;

public final class HomeStateObserver implements Observer {

    public final HomeFragment homeFragment;

    public HomeStateObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment this$0 = homeFragment;
        User user = (User) o;
        FragmentHomeBinding fragmentHomeBinding = this$0.viewBinding;
        if (fragmentHomeBinding != null) {
            // Boolean.TRUE is always passed as the second argument of setPlayer.
            fragmentHomeBinding.playerAvatarView.setPlayer(user, Boolean.TRUE);
        } else {
            // When viewBinding is null the user is not shown, and the method ends in an exception.
            checks.Preconditions.q("viewBinding");
            throw null;
        }
    }
}
