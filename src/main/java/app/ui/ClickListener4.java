/*
 * Click listener that dispatches by action code: 0 flips the switch inside a SwitchSmall, 1 and 2
 * dismiss a bottom sheet dialog or the game-end screen, 3 opens the trial program from home, and
 * any other code continues from the openings trainer end screen.
 */
package app.ui;

import android.view.View;

import app.navigation3.BaseBottomSheetDialog;
import com.torsaren.application.custom_views.SwitchSmall;
import com.torsaren.application.navigation.CustomDialogFragment;
import com.torsaren.application.play.game_end.GameEndFragment;
import com.torsaren.application.play.home.HomeFragment;
import com.torsaren.application.play.openings.OpeningsTrainerGameEndFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ClickListener4 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener4(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            SwitchMaterial switchMaterial = (SwitchMaterial) ((SwitchSmall) this.target).binding.switchView;
            // Toggles by setting the opposite of the current checked state.
            switchMaterial.setChecked(!switchMaterial.isChecked());
        } else if (i == 1) {
            // The bottom sheet is held as a CustomDialogFragment to call its dismiss.
            CustomDialogFragment dialog = (BaseBottomSheetDialog) this.target;
            dialog.dismiss();
        } else if (i == 2) {
            ((GameEndFragment) this.target).dismiss();
        } else if (i == 3) {
            ((HomeFragment) this.target).getViewModel().onTrialProgramClicked();
        } else {
            OpeningsTrainerGameEndFragment fragment = (OpeningsTrainerGameEndFragment) this.target;
            // Clicks the fragment cannot handle yet are ignored.
            if (fragment.canHandleClick()) {
                fragment.getViewModel().onContinueClicked();
            }
        }
    }
}
