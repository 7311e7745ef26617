/*
 * Forwards each checked-state change of a compound button to the games view model's
 * setActiveGamesOnly, resolving the view model from its kotlin.Lazy on every change.
 */
package app.broadcast;

import android.widget.CompoundButton;

public final class RoundsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final kotlin.Lazy viewModel;

    public RoundsCheckedListener(kotlin.Lazy viewModel$delegate) {
        viewModel = viewModel$delegate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((TournamentGamesViewModel) viewModel.getValue()).setActiveGamesOnly(isChecked);
    }
}
