/*
 * Click listener that ignores the clicked view and asks the resignation fragment's view model to
 * cancel the resignation instead of confirming it.
 */
package app.openings.trainer;

import android.view.View;

import com.torsaren.application.play.openings.OpeningsTrainerResignationFragment;

public final class ResignationSecondaryClickListener implements View.OnClickListener {
    public final OpeningsTrainerResignationFragment fragment;

    public ResignationSecondaryClickListener(OpeningsTrainerResignationFragment openingsTrainerResignationFragment) {
        this.fragment = openingsTrainerResignationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OpeningsTrainerResignationFragment fragment = this.fragment;
        checks.Preconditions.h(fragment, "this$0");
        // The view model is read from the captured fragment on each click.
        fragment.getViewModel().cancelResignation();
    }
}
