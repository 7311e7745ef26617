/*
 * Serves as one click listener for several fragments; the type given at construction decides how
 * the stored fragment is cast and which action runs. Type 0 expects a PrivateChallengesFragment, 1
 * a HomeFragment, 2 an InAppMessageFragment, and any other value an
 * OpeningsTrainerGameEndFragment. A fragment of a different class makes the cast throw
 * ClassCastException on click.
 */
package app.challenges2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsaren.application.play.challenges.closed.PrivateChallengesFragment;
import com.torsaren.application.play.home.HomeFragment;
import com.torsaren.application.play.home.InAppMessageFragment;
import com.torsaren.application.play.openings.OpeningsTrainerGameEndFragment;

import checks.Preconditions;
import app.home.listeners.InAppMessageButton;
import app.home.listeners.InAppMessageInfo;
import inappmodel.InAppMessageAction;

final public class FragmentClickListener implements View.OnClickListener {
    /**
     * Stored as Object because its concrete class depends on type.
     */
    public final Object fragment;
    public final int type;

    public FragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                PrivateChallengesFragment challengesFragment = (PrivateChallengesFragment) this.fragment;

                Preconditions.checkNotNullParameter(challengesFragment, "this$0");

                challengesFragment.getViewModel().onActionButtonClicked();

                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.fragment;

                Preconditions.checkNotNullParameter(homeFragment, "this$0");

                homeFragment.getViewModel().onActionClicked();

                break;
            case 2:
                InAppMessageFragment inAppMessageFragment = (InAppMessageFragment) this.fragment;

                Preconditions.checkNotNullParameter(inAppMessageFragment, "this$0");

                // The secondary button's action is looked up null-tolerantly. Having no current
                // message or no secondary button both yield a null action, which is still passed
                // on together with the navigation source.
                String source = inAppMessageFragment.getNavArgs().source;
                InAppMessageInfo messageInfo = inAppMessageFragment.getHomeViewModel().getInAppMessage();
                InAppMessageButton button = messageInfo == null ? null : messageInfo.secondaryButton;
                InAppMessageAction action = button == null ? null : button.action;

                inAppMessageFragment.handleMessageAction(source, action);

                break;
            default:
                OpeningsTrainerGameEndFragment trainerGameEndFragment = (OpeningsTrainerGameEndFragment) this.fragment;

                Preconditions.checkNotNullParameter(trainerGameEndFragment, "this$0");

                // continueTraining runs only when j0() returns true; otherwise the click has no
                // effect.
                if (trainerGameEndFragment.j0()) {
                    trainerGameEndFragment.getOpeningsViewModel().continueTraining();
                }
        }
    }
}
