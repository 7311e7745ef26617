package gameoptions;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsPickOpponentButton;

/**
 * Forwards the click to the cancel callback of the button's listener.
 */
public final class PickOpponentRetryClickListener implements View.OnClickListener {
    public final GameOptionsPickOpponentButton button;

    public PickOpponentRetryClickListener(GameOptionsPickOpponentButton gameOptionsPickOpponentButton) {
        this.button = gameOptionsPickOpponentButton;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        GameOptionsPickOpponentButton this$0 = this.button;
        int buttonState = GameOptionsPickOpponentButton.DEFAULT_STATE;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        PickOpponentCallbacks pickOpponentCallbacks = this$0.getListener();
        if (pickOpponentCallbacks != null) {
            // Only onCancel is called, whatever the player state. Without a listener, the click is
            // ignored.
            pickOpponentCallbacks.onCancel();
        }
    }
}
