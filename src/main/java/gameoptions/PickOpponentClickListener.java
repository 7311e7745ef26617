package gameoptions;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsPickOpponentButton;

/**
 * Starts or stops the opponent search depending on whether a player is set.
 */
public final class PickOpponentClickListener implements View.OnClickListener {
    public final GameOptionsPickOpponentButton button;

    public PickOpponentClickListener(GameOptionsPickOpponentButton gameOptionsPickOpponentButton) {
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
        // With no player chosen the click starts a search; with a player set it stops the search.
        // If no listener is attached, the click does nothing in either case.
        if (this$0.getPlayer() == null) {
            PickOpponentCallbacks pickOpponentCallbacks = this$0.getListener();
            if (pickOpponentCallbacks != null) {
                pickOpponentCallbacks.onSearch();
                return;
            }
            return;
        }
        PickOpponentCallbacks pickOpponentCallbacks2 = this$0.getListener();
        if (pickOpponentCallbacks2 != null) {
            pickOpponentCallbacks2.onStopSearch();
        }
    }
}
