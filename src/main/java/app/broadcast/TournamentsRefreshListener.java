/*
 * Passes a swipe-to-refresh gesture straight to TournamentsListViewModel.refreshManually and does
 * nothing else.
 */
package app.broadcast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaren.application.broadcast.TournamentsListViewModel;

public final class TournamentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TournamentsListViewModel viewModel;

    public TournamentsRefreshListener(TournamentsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onRefresh() {
        viewModel.refreshManually();
    }
}
