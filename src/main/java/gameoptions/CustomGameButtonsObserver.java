/*
 * Shows or hides the custom-game controls of a GameOptionsFragment from a Boolean. True makes the
 * join button, separator and custom-game button visible. False sets all three to GONE, so they
 * also take no layout space.
 */
package gameoptions;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.GameOptionsBinding;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;

public final class CustomGameButtonsObserver implements Observer {
    public final GameOptionsFragment fragment;

    public CustomGameButtonsObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean visible = (Boolean) object;
        GameOptionsBinding binding = this.fragment.viewBinding;
        // Fails with an uninitialized viewBinding error if a value arrives before the fragment has
        // set its binding.
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        View joinCustomGameButton = binding.joinCustomGameButton;
        Preconditions.checkNotNullExpressionValue(joinCustomGameButton, "joinCustomGameButton");
        // A null value fails this check before any visibility is changed.
        Preconditions.checkNotNullExpressionValue(visible, "it");
        joinCustomGameButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        View customGameButtonSeparator = binding.customGameButtonSeparator;
        Preconditions.checkNotNullExpressionValue(customGameButtonSeparator, "customGameButtonSeparator");
        customGameButtonSeparator.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        View customGameButton = binding.customGameButton;
        Preconditions.checkNotNullExpressionValue(customGameButton, "customGameButton");
        // The inverted test gives the same result as the two lines above.
        customGameButton.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
    }
}
