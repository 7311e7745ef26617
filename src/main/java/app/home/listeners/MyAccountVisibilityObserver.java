/*
 * Observes a Boolean and shows the my-account view when it is true, hiding it with GONE when it is
 * false.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.home.HomeFragment;

import app.ui.binding.FragmentHomeBinding;

public final class MyAccountVisibilityObserver implements Observer {

    public final HomeFragment homeFragment;

    public MyAccountVisibilityObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment this$0 = homeFragment;
        Boolean isVisible = (Boolean) o;
        FragmentHomeBinding fragmentHomeBinding = this$0.viewBinding;
        if (fragmentHomeBinding != null) {
            View myAccount = fragmentHomeBinding.myAccount;
            checks.Preconditions.g(myAccount, "viewBinding.myAccount");
            checks.Preconditions.g(isVisible, "it");
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            myAccount.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
        } else {
            // With a null viewBinding no visibility changes, and the method ends in an exception.
            checks.Preconditions.q("viewBinding");
            throw null;
        }
    }
}
