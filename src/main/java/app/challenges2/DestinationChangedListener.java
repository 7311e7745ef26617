/*
 * Keeps the view model's list type in step with the pager whenever navigation arrives at the
 * private challenges destination, passing the pager's current page index as the list type. Other
 * destinations are ignored.
 */
package app.challenges2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.viewpager2.widget.ViewPager2;

import com.torsaren.application.play.challenges.closed.PrivateChallengesFragment;

import checks.Preconditions;
import pagerbinding.ChallengesPagerBinding;

final public class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final PrivateChallengesFragment fragment;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        PrivateChallengesFragment fragment = this.fragment;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(destination, "destination");

        if (destination.getId() == com.torsaren.application.R.id.private_challenges_fragment) {
            ChallengeViewModel model = fragment.getViewModel();
            ChallengesPagerBinding vb = fragment.viewBinding;

            // viewBinding is a late-initialized property. If it is still null,
            // throwUninitializedPropertyAccessException throws, so the throw null after it never
            // runs.
            if (vb != null) {
                // The page index is passed unchanged; for example, with the second page selected
                // this calls setListType(1).
                model.setListType(((ViewPager2)vb.viewPager).getCurrentItem());
            } else {
                Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
    }

    public DestinationChangedListener(PrivateChallengesFragment privateChallengesFragment) {
        this.fragment = privateChallengesFragment;
    }
}
