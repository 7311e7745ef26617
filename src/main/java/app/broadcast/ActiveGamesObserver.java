/*
 * Reacts to LiveData changes in a way chosen by kind, casting the stored fragment on every change,
 * so its type must fit that kind. Kind 0 reads each value as a Pair of active and total game
 * counts and updates the details fragment's active-games indicator. Any other kind ignores the
 * value and has the games fragment's adapter refresh its evaluations.
 */
package app.broadcast;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.application.broadcast.TournamentDetailsFragment;
import com.torsaren.application.broadcast.TournamentGamesFragment;

import kotlin.Pair;

public final class ActiveGamesObserver implements Observer {

    public final int kind;
    public final Object fragment;

    public ActiveGamesObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object any) {
        switch (kind) {
            case(0): {
                TournamentDetailsFragment detailsFragment = (TournamentDetailsFragment)fragment;
                Pair pair = (Pair)any;
                // Both components are read through Number, so any boxed numeric type works, but a
                // null component throws NullPointerException.
                int activeCount = ((Number)pair.getFirst()).intValue();
                int totalCount = ((Number)pair.getSecond()).intValue();
                View indicator = (View)detailsFragment.activeGamesIndicatorViewBinding.activeGameIndicator;
                // Visibility depends only on activeCount. For example, (3, 12) shows "3" and
                // "/12". (0, 12) hides the indicator while the branch below still writes "12" into
                // activeCount and clears totalCount. (0, 0) clears both texts.
                indicator.setVisibility(activeCount > 0 ? View.VISIBLE : View.GONE);
                // Shows "active/total" while games run, otherwise only the total
                if (activeCount > 0) {
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.activeCount)
                        .setText(String.valueOf(activeCount));
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.totalCount)
                        .setText("/" + totalCount);
                } else if (totalCount > 0) {
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.activeCount)
                        .setText(String.valueOf(totalCount));
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.totalCount)
                        .setText(null);
                } else {
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.activeCount)
                        .setText(null);
                    ((TextView)detailsFragment.activeGamesIndicatorViewBinding.totalCount)
                        .setText(null);
                }
                return;
            }
            default: {
                TournamentGamesFragment gamesFragment = (TournamentGamesFragment)fragment;
                // The emitted value is not read, so every change triggers a refresh.
                gamesFragment.gamesAdapter.refreshEvaluations();
                return;
            }
        }
    }
}
