/*
 * Observes a Boolean and mirrors it onto the fragment's submit button: the button is enabled and
 * fully opaque for true, and disabled at half opacity for false. A disabled button therefore also
 * looks dimmed.
 */
package gameoptions;

import android.widget.Button;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import checks.Preconditions;

public final /* synthetic */ class ButtonEnabledObserver implements Observer {
    public final /* synthetic */ GameOptionsFragment f$0;

    public /* synthetic */ ButtonEnabledObserver(GameOptionsFragment gameOptionsFragment) {
        this.f$0 = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameOptionsFragment gameOptionsFragment = this.f$0;
        Boolean bool = (Boolean) obj;
        GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
        // viewBinding is checked on each read. If the value arrives before the binding is set, the
        // observer ends in an exception instead of skipping the update.
        if (gameOptionsBinding != null) {
            Button button = gameOptionsBinding.submitButton;
            Preconditions.checkNotNullExpressionValue(bool, "it");
            button.setEnabled(bool.booleanValue());
            GameOptionsBinding gameOptionsBinding2 = gameOptionsFragment.viewBinding;
            if (gameOptionsBinding2 != null) {
                gameOptionsBinding2.submitButton.setAlpha(bool.booleanValue() ? 1.0f : 0.5f);
            } else {
                Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                // throw null raises a NullPointerException only if the call above returns
                // normally.
                throw null;
            }
        } else {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
