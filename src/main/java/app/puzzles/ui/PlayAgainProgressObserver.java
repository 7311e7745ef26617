/*
 * Binds a boolean LiveData flag to the game overlay's progress indicator. True shows it, and false
 * sets GONE so it no longer takes layout space.
 */
package app.puzzles.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.GameOverlayBinding;

public final class PlayAgainProgressObserver implements Observer<Boolean> {
    public final GameOverlayBinding binding;

    public PlayAgainProgressObserver(GameOverlayBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Boolean it) {
        binding.progressIndicator.setVisibility(it ? View.VISIBLE : View.GONE);
    }

}
