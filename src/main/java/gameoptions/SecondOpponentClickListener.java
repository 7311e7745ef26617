package gameoptions;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import kotlin.Lazy;

/**
 * Forwards the click to the play action of the lazily created view model.
 */
public final class SecondOpponentClickListener implements View.OnClickListener {
    public final Lazy viewModelDelegate;

    public SecondOpponentClickListener(Lazy lazyValue) {
        this.viewModelDelegate = lazyValue;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Works like the custom-games listener but calls onPlayClick. The delegate's value must be
        // a GameOptionsViewModel.
        Lazy viewModel$delegate = this.viewModelDelegate;
        Preconditions.checkNotNullParameter(viewModel$delegate, "$viewModel$delegate");
        ((GameOptionsViewModel) viewModel$delegate.getValue()).onPlayClick();
    }
}
