/*
 * Click listener that dismisses the options fragment it was built with and ignores the clicked
 * view.
 */
package app.openings.trainer;

import android.view.View;

import com.torsaren.application.play.openings.OpeningsTrainerOptionsBaseFragment;

public final class OptionsBackClickListener implements View.OnClickListener {

    public final OpeningsTrainerOptionsBaseFragment fragment;

    public OptionsBackClickListener(OpeningsTrainerOptionsBaseFragment openingsTrainerOptionsBaseFragment) {
        this.fragment = openingsTrainerOptionsBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment captured at construction is the one dismissed, even if the click comes much
        // later.
        OpeningsTrainerOptionsBaseFragment fragment = this.fragment;
        checks.Preconditions.h(fragment, "this$0");
        fragment.dismiss();
    }
}
