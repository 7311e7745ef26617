/*
 * Scrolls the tournament games view model to its live game when run; the view model comes from a
 * kotlin.Lazy, so it is only created on first use.
 */
package app.broadcast;

public final class RefreshRunnable implements Runnable {

    public final kotlin.Lazy viewModel;

    public RefreshRunnable(kotlin.Lazy viewModel$delegate) {
        viewModel = viewModel$delegate;
    }

    @Override
    public void run() {
        kotlin.Lazy viewModel$delegate = viewModel;
        ((TournamentGamesViewModel)viewModel$delegate.getValue()).scrollToLiveGame();
    }
}
