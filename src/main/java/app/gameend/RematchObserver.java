/*
 * Switches the result screen between the rematch button and the rematch-offer-sent group from one
 * Boolean: true hides the button and shows the group, and false does the reverse.
 */
package app.gameend;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import checks.Preconditions;
import app.ui.binding.GameResultBinding;

public final class RematchObserver implements Observer {
    public final GameResultBinding binding;

    public RematchObserver(GameResultBinding gameResultBinding) {
        this.binding = gameResultBinding;
    }

    @Override
    public final void onChanged(Object t) {
        GameResultBinding gameResultBinding = this.binding;
        Boolean bool = (Boolean) t;
        View button = gameResultBinding.rematchButton;
        Preconditions.checkNotNullValue(button, "viewBinding.rematchButton");
        Preconditions.checkNotNullValue(bool, "it");
        // INVISIBLE rather than GONE keeps each view's layout space, so toggling does not move the
        // surrounding views.
        button.setVisibility(bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
        Group group = gameResultBinding.rematchOfferSentGroup;
        Preconditions.checkNotNullValue(group, "viewBinding.rematchOfferSentGroup");
        group.setVisibility(bool.booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }
}
