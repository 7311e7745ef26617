/*
 * Click listener that dispatches by action code: 0 tells a PiecePromotionPanel's listener a rook
 * was chosen, 1 asks HomeFragment's view model to open the profile or sign-in, and any other code
 * starts email sign-in on a lazily obtained view model.
 */
package app.ui;

import android.view.View;

import kotlin.Lazy;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.home.HomeFragment;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInViewModel;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            PiecePromotionPanel.PromotionListener listener = ((PiecePromotionPanel) this.target).getListener();
            // With no listener set, the click is ignored.
            if (listener != null) {
                listener.onRookSelected();
            }
        } else if (i == 1) {
            ((HomeFragment) this.target).getViewModel().openProfileOrSignIn();
        } else {
            ((CreateAccountOrSignInViewModel) ((Lazy) this.target).getValue()).signInWithEmail();
        }
    }
}
