package gameoptions;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import kotlin.Lazy;

/**
 * Forwards the click to the lazily created view model.
 */
public final class OpponentActionClickListener implements View.OnClickListener {
    public final Lazy viewModelDelegate;

    public OpponentActionClickListener(Lazy lazyValue) {
        this.viewModelDelegate = lazyValue;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // The view model is taken from the delegate on each click, not kept. It must be a
        // GameOptionsViewModel, or the cast throws.
        Lazy viewModel$delegate = this.viewModelDelegate;
        Preconditions.checkNotNullParameter(viewModel$delegate, "$viewModel$delegate");
        ((GameOptionsViewModel) viewModel$delegate.getValue()).onCustomGamesClick();
    }
}
