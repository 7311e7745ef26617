/*
 * On each emission, switches the private challenges pager to page index 1 without smooth
 * scrolling.
 */
package app.challenges2;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.torsaren.application.play.challenges.closed.PrivateChallengesFragment;

import checks.Preconditions;
import pagerbinding.ChallengesPagerBinding;

public final class ViewPagerPageObserver implements Observer {
    public final PrivateChallengesFragment fragment;

    @Override
    public final void onChanged(Object it) {
        PrivateChallengesFragment challengesFragment = fragment;

        Boolean isNewChallenge = (Boolean) it;
        ChallengesPagerBinding binding = challengesFragment.viewBinding;

        // viewBinding must already be set. Before that, throwUninitializedPropertyAccessException
        // throws, so the throw null after it never runs.
        if (binding != null) {
            ((ViewPager2) binding.viewPager)
                    .setCurrentItem(1, false);
        } else {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    public ViewPagerPageObserver(PrivateChallengesFragment privateChallengesFragment) {
        this.fragment = privateChallengesFragment;
    }
}
