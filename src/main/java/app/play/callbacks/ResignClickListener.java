/*
 * Click handler for the resignation dialog. It confirms the resignation through the
 * ResignationFragment's view model, which is read at the moment of each click.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.ResignationFragment;

import checks.Preconditions;

public final class ResignClickListener implements View.OnClickListener {
    public final ResignationFragment fragment;

    @Override
    public final void onClick(View view) {
        ResignationFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().confirmResignation();
    }

    public ResignClickListener(ResignationFragment resignationFragment) {
        this.fragment = resignationFragment;
    }
}
