/*
 * Observes TournamentsListViewState changes and sets the fragment's loading widgets to match: the
 * full-screen progress indicator, the swipe-refresh container and its refreshing spinner. Each
 * state, identified by its ordinal, maps to one fixed combination of visibility and spinner state.
 */
package app.broadcast;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaren.application.broadcast.TournamentsListFragment;
import com.torsaren.application.broadcast.TournamentsListViewState;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class TournamentsStateObserver
        implements Observer {
    public final TournamentsListFragment fragment;

    public TournamentsStateObserver(TournamentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        TournamentsListViewState tournamentsListViewState = (TournamentsListViewState) o;
        // Ordinal plus one gives 1 for the first constant. Null maps to −1, which, like any fifth
        // or later constant, reaches the default branch and throws.
        int n = tournamentsListViewState == null
                ? -1
                : tournamentsListViewState.ordinal() + 1;
        switch (n) {
            default:
                throw new IllegalArgumentException();
            // The fourth state keeps the list visible and turns the pull-to-refresh spinner on, so
            // existing rows stay on screen.
            case 4:
                CircularProgressIndicator progressIndicator =
                        (CircularProgressIndicator) this.fragment.viewBinding.progressIndicator;
                progressIndicator.setVisibility(View.GONE);
                SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer;
                refreshContainer.setVisibility(View.VISIBLE);
                ((SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer).setRefreshing(true);
                break;
            // The second and third states show the list with the spinner stopped and the
            // full-screen indicator hidden.
            case 2:
            case 3:
                progressIndicator = (CircularProgressIndicator) this.fragment.viewBinding.progressIndicator;
                progressIndicator.setVisibility(View.GONE);
                refreshContainer = (SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer;
                refreshContainer.setVisibility(View.VISIBLE);
                ((SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer).setRefreshing(false);
                break;
            // The first state shows only the full-screen progress indicator and hides the list
            // along with its spinner.
            case 1:
                CircularProgressIndicator progressIndicator2 =
                        (CircularProgressIndicator) this.fragment.viewBinding.progressIndicator;
                progressIndicator2.setVisibility(View.VISIBLE);
                SwipeRefreshLayout refreshContainer2 = (SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer;
                refreshContainer2.setVisibility(View.GONE);
                ((SwipeRefreshLayout) this.fragment.viewBinding.refreshContainer).setRefreshing(false);
        }
    }
}
