/*
 * Keeps three views of a difficulty picker: the root ConstraintLayout, a TextView stored as button
 * and a MaterialButton stored as webviewProgressbar. The three OpeningsTrainerDifficultyButton
 * arguments and hintView are accepted but not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.play.openings.OpeningsTrainerDifficultyButton;
import com.google.android.material.button.MaterialButton;

public final class DifficultyBinding {
    public final MaterialButton webviewProgressbar;

    public final ConstraintLayout rootView;

    public final TextView button;

    public DifficultyBinding(
            ConstraintLayout rootView,
            MaterialButton webviewProgressbar,
            OpeningsTrainerDifficultyButton easyButton,
            OpeningsTrainerDifficultyButton mediumButton,
            OpeningsTrainerDifficultyButton hardButton,
            TextView button,
            TextView hintView
    ) {

        this.rootView = rootView;
        this.button = button;
        this.webviewProgressbar = webviewProgressbar;
    }

}
