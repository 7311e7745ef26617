/*
 * Routes a click to one of several fragments, chosen by the index given at construction, so one
 * listener class serves many buttons. The index picks both the expected fragment type and the
 * action. 0 opens unlock options, 1 closes a dialog and 2 closes the game-end screen. 3 navigates
 * back from the opponent search, and any other value triggers the profile action button. The
 * target is cast on each click, so pairing an index with the wrong fragment type fails with a
 * ClassCastException only when clicked.
 */
package app.fragmentactions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsaren.application.analysis.UnlockAnalysisFragment;
import com.torsaren.application.navigation.CustomDialogFragment;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.game_end.GameEndFragment;
import com.torsaren.application.play.game_options.search_opponent.SearchOpponentFragment;
import com.torsaren.application.profile.ProfileFragment;

import app.billing.NavigationUtils;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and must match the runtime type of target.
     */
    public final int type;
    public final Object target;

    public FragmentClickListener(Fragment fragment, int index) {
        this.type = index;
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                UnlockAnalysisFragment fragment = (UnlockAnalysisFragment) target;
                // Unlock options open only when the view model reports that unlocking is possible;
                // otherwise the click does nothing.
                if (fragment.getUnlockAnalysisViewModel().canUnlock()) {
                    ((PlayViewModel) fragment.playViewModelLazy.getValue()).openUnlockOptions();
                }
                break;
            }
            case 1:
                ((CustomDialogFragment) target).close();
                break;
            case 2: {
                GameEndFragment fragment = (GameEndFragment) target;
                // The close request is dropped while canClose returns false.
                if (fragment.canClose()) {
                    fragment.getGameEndViewModel().onClosePressed();
                }
                break;
            }
            case 3: {
                SearchOpponentFragment fragment = (SearchOpponentFragment) target;
                // Back navigation uses the fragment's own destinationId.
                NavigationUtils.navigateBack(fragment, fragment.destinationId);
                break;
            }
            default:
                ((ProfileFragment) target).getProfileViewModel().onActionButtonClicked();
                break;
        }
    }
}
