package app.broadcast;

public final class RefreshRunnable implements Runnable {

    public final rf.c_2 viewModel;

    public RefreshRunnable(rf.c_2 viewModel$delegate) {
        viewModel = viewModel$delegate;
    }

    /**
     * Resolves the view model only when run, then scrolls to the live game.
     */
    @Override
    public void run() {
        rf.c_2 viewModel$delegate = viewModel;
        ((TournamentRoundsViewModel)viewModel$delegate.getValue()).scrollToLiveGame();
    }
}
