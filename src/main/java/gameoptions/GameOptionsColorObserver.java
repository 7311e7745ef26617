/*
 * LiveData observer that passes each emitted GameOptionsColor to two views of the fragment's
 * binding: the selector and the preview. It reads fragment.viewBinding afresh before each update,
 * so values must arrive only while that binding is set. A null binding ends in an exception
 * instead of a silent skip.
 */
package gameoptions;

import androidx.lifecycle.Observer;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsColorSelector;
import com.torsaren.application.play.game_options.GameOptionsFragment;
import com.torsaren.sdk.model.GameOptionsColor;

import app.ui.binding.GameOptionsBinding;

/**
 * Shows the selected color in the color selector and the color preview.
 */
public final class GameOptionsColorObserver implements Observer {
    public final GameOptionsFragment fragment;

    public GameOptionsColorObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    /**
     * Called when the data is changed.
     *
     * @param it The new data
     */
    @Override
    public final void onChanged(Object it) {
        GameOptionsColor color = (GameOptionsColor) it;
        GameOptionsBinding gameOptionsBinding = this.fragment.viewBinding;
        if (gameOptionsBinding == null) {
            Preconditions.throwUninitializedPropertyAccess("viewBinding");
            // If the preceding call returns, throw null raises a NullPointerException, so
            // execution never continues with a null binding.
            throw null;
        }
        GameOptionsColorSelector gameOptionsColorSelector = gameOptionsBinding.colorSelector;
        Preconditions.checkNotNullExpressionValue(color, "it");
        gameOptionsColorSelector.setSelectedColor(color);
        // The binding is read again rather than reused from above; the same null rule applies.
        GameOptionsBinding gameOptionsBinding2 = this.fragment.viewBinding;
        if (gameOptionsBinding2 != null) {
            gameOptionsBinding2.colorPreview.setSelectedColor(color);
        } else {
            Preconditions.throwUninitializedPropertyAccess("viewBinding");
            throw null;
        }
    }
}
