/*
 * On each click, takes the game controller from the fragment's view model and calls goBack on it;
 * the clicked view is not used.
 */
package app.openings.trainer;

import android.view.View;

import com.torsaren.application.play.openings.OpeningsTrainerFragment;

public final class OnPreviousClickListener implements View.OnClickListener {
    public final OpeningsTrainerFragment fragment;

    @Override
    public final void onClick(View view) {
        OpeningsTrainerFragment fragment = this.fragment;
        checks.Preconditions.h(fragment, "this$0");
        fragment.getViewModel().getGameController().goBack();
    }

    public OnPreviousClickListener(OpeningsTrainerFragment fragment) {
        this.fragment = fragment;
    }
}
