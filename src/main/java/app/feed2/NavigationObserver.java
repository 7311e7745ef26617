/*
 * Turns each emitted NavDirections into a navigation from its fragment, with the screen chosen by
 * kind. The two puzzle screens allow the move from either the ID returned by getLayoutId or their
 * comments destination. The feed screen uses only R.id.feed_fragment. NavigationUtils performs the
 * move in every case.
 */
package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedFragment;
import com.torsaren.application.feed.TacticsFragment;

import app.billing.NavigationUtils;

import java.util.List;

public final class NavigationObserver implements Observer {
    public final int kind;
    public final Object v;

    /**
     * kind 0 expects a ChooseTheMoveFragment, 1 a FeedFragment, and any other value a
     * TacticsFragment.
     */
    public NavigationObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.v = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            ChooseTheMoveFragment chooseTheMoveFragment = (ChooseTheMoveFragment) this.v;
            androidx.navigation.NavDirections navActionDirections = (androidx.navigation.NavDirections) obj;
            // Allowed origin destinations for kind 0: getLayoutId() first, then
            // R.id.choose_the_move_comments_fragment.
            Integer[] numArr = new Integer[2];
            numArr[0] = Integer.valueOf(chooseTheMoveFragment.getLayoutId());
            numArr[1] = Integer.valueOf(R.id.choose_the_move_comments_fragment);
            List destinations = java.util.Arrays.asList(numArr);
            checks.Preconditions.g(navActionDirections, "it");
            NavigationUtils.navigateFromAny(chooseTheMoveFragment, destinations, navActionDirections);
        } else if (kind == 1) {
            FeedFragment feedFragment = (FeedFragment) this.v;
            androidx.navigation.NavDirections navActionDirections2 = (androidx.navigation.NavDirections) obj;
            checks.Preconditions.g(navActionDirections2, "it");
            // Unlike the puzzle branches, only one origin destination is given here.
            NavigationUtils.navigateFrom(feedFragment, R.id.feed_fragment, navActionDirections2);
        } else {
            TacticsFragment tacticsFragment = (TacticsFragment) this.v;
            androidx.navigation.NavDirections navActionDirections3 = (androidx.navigation.NavDirections) obj;
            // Same two-entry origin list as kind 0, with the tactics comments destination as the
            // second entry.
            Integer[] numArr2 = new Integer[2];
            numArr2[0] = Integer.valueOf(tacticsFragment.getLayoutId());
            numArr2[1] = Integer.valueOf(R.id.tactics_comments_fragment);
            List destinations2 = java.util.Arrays.asList(numArr2);
            checks.Preconditions.g(navActionDirections3, "it");
            NavigationUtils.navigateFromAny(tacticsFragment, destinations2, navActionDirections3);
        }
    }
}
