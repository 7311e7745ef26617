/*
 * Pushes LiveData values into play-screen widgets or the resignation panel. Each branch casts the
 * owner and payload to the types its kind expects, then writes to a single view or view pair.
 * Shared state is limited to i2, the visible value used in two ternaries.
 */
package app.play.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torsaren.application.custom_views.GameClockView;
import com.torsaren.application.play.AnalysisStatusView;
import com.torsaren.application.play.PlayFragment;
import com.google.android.material.button.MaterialButton;

import app.clock.GameClockInfo;
import app.ui.binding.PlayFragmentBinding;
import databinding.FragmentResignationBinding;
import kotlin.Pair;

/**
 * Dispatches on kind. 0 toggles the preparation indicator. 1 sets the analysis status. 2 updates
 * the player's clock. Any other kind treats owner as a FragmentResignationBinding.
 */
public final class PlayStatusObserver implements Observer {
    public final int kind;
    public final Object owner;

    public PlayStatusObserver(Object obj, int kind2) {
        this.kind = kind2;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // i2 holds 0, the value of View.VISIBLE, and stands for the visible state in the two
        // ternaries below.
        int i2 = 0;
        if (i == 0) {
            PlayFragment playFragment = (PlayFragment) this.owner;
            boolean booleanValue = ((Boolean) obj).booleanValue();
            PlayFragmentBinding playFragmentBinding = playFragment.viewBinding;
            View view = playFragmentBinding.analysisPreparationIndicator;
            // True shows the indicator, and false sets it to GONE so it takes no layout space.
            view.setVisibility(!booleanValue ? View.GONE : i2);
        } else if (i == 1) {
            PlayFragment playFragment2 = (PlayFragment) this.owner;
            // The payload is a GameState2 passed straight to the analysis status view.
            GameState2 gameState = (GameState2) obj;
            PlayFragmentBinding playFragmentBinding2 = playFragment2.viewBinding;
            AnalysisStatusView analysisStatusView = playFragmentBinding2.analysisStatusView;
            analysisStatusView.setStatus(gameState);
        } else if (i == 2) {
            PlayFragment playFragment3 = (PlayFragment) this.owner;
            GameClockInfo gameClockInfo = (GameClockInfo) obj;
            PlayFragmentBinding playFragmentBinding3 = playFragment3.viewBinding;
            GameClockView gameClockView = playFragmentBinding3.playerClock;
            // Rendering goes through PlayFragment's static updateClockView, which receives the
            // fragment, the playerClock view and the new clock info.
            PlayFragment.updateClockView(playFragment3, gameClockView, gameClockInfo);
        } else {
            FragmentResignationBinding viewBinding = (FragmentResignationBinding) this.owner;
            Pair pair = (Pair) obj;
            // The first Boolean drives leaveGameButton and the second drives the hint text. Each
            // is set to visible or GONE independently, so the pair (false, true) shows the hint
            // without the button.
            boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
            boolean booleanValue2 = ((Boolean) pair.getSecond()).booleanValue();
            View leaveGameButton = (MaterialButton) viewBinding.leaveGameButton;
            leaveGameButton.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            View leaveGameHintTextView = (TextView) viewBinding.leaveGameHintTextView;
            leaveGameHintTextView.setVisibility(!booleanValue2 ? View.GONE : i2);
        }
    }
}
