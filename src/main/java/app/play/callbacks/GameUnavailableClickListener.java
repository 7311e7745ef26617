/*
 * Handles a click on the game-unavailable bottom sheet by telling the PlayViewModel, obtained from
 * the fragment's viewModelDelegate, that the game-end screen was closed.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.GameUnavailableBottomSheetFragment;
import com.torsaren.application.play.PlayViewModel;

import checks.Preconditions;

public final class GameUnavailableClickListener implements View.OnClickListener {

    public final GameUnavailableBottomSheetFragment fragment;

    @Override
    public final void onClick(View v) {
        // The fragment is held for the listener's whole life, so a click after the fragment is
        // gone still resolves the view model through it.
        GameUnavailableBottomSheetFragment thx = this.fragment;
        int i = GameUnavailableBottomSheetFragment.UNSET_ID;
        Preconditions.checkParameterNotNull(thx, "this$0");
        ((PlayViewModel) thx.viewModelDelegate.getValue()).onGameEndClosed();
    }

    public GameUnavailableClickListener(GameUnavailableBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }
}
