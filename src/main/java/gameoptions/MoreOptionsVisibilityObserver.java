/*
 * Shows the fragment's more-options button when the observed Boolean is true and sets it to GONE,
 * so it takes no layout space, when false.
 */
package gameoptions;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.GameOptionsBinding;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;

public final class MoreOptionsVisibilityObserver implements Observer {
    public final GameOptionsFragment fragment;

    public MoreOptionsVisibilityObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean visible = (Boolean) object;
        GameOptionsBinding binding = this.fragment.viewBinding;
        // Observing before viewBinding is set fails with an uninitialized-property error.
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        View moreOptionsButton = binding.moreOptionsButton;
        Preconditions.checkNotNullExpressionValue(moreOptionsButton, "viewBinding.moreOptionsButton");
        // A null value fails this check, so the button's visibility is left unchanged.
        Preconditions.checkNotNullExpressionValue(visible, "it");
        moreOptionsButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
