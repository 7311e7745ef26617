/*
 * Click listener that ignores the clicked view and asks the resignation fragment's view model to
 * confirm the resignation.
 */
package app.openings.trainer;

import android.view.View;

import com.torsaren.application.play.openings.OpeningsTrainerResignationFragment;

public final class ResignationClickListener implements View.OnClickListener {
    public final OpeningsTrainerResignationFragment fragment;

    public ResignationClickListener(OpeningsTrainerResignationFragment openingsTrainerResignationFragment) {
        this.fragment = openingsTrainerResignationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OpeningsTrainerResignationFragment fragment = this.fragment;
        checks.Preconditions.h(fragment, "this$0");
        // The view model is looked up on the fragment at click time, not when the listener is
        // constructed.
        fragment.getViewModel().confirmResignation();
    }
}
