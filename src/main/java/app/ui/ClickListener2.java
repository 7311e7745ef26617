/*
 * Click listener that dispatches by action code: 0 tells a PiecePromotionPanel's listener a knight
 * was chosen, 1 forwards a sign-in click to a lazily obtained CreateAccountOrSignInViewModel, and
 * any other code saves through DalnoRoFragment's view model.
 */
package app.ui;

import android.view.View;

import kotlin.Lazy;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInViewModel;
import com.torsaren.application.profile.tester_menu.DalnoRoFragment;

public final class ClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            PiecePromotionPanel.PromotionListener listener = ((PiecePromotionPanel) this.target).getListener();
            // Nothing happens if the panel has no listener.
            if (listener != null) {
                listener.onKnightSelected();
            }
        } else if (i == 1) {
            ((CreateAccountOrSignInViewModel) ((Lazy) this.target).getValue()).onSignInClicked();
        } else {
            ((DalnoRoFragment) this.target).getViewModel().onSaveClicked();
        }
    }
}
