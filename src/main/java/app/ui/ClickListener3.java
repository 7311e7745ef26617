/*
 * Click listener that dispatches by action code: 0 tells the promotion panel's listener a bishop
 * was chosen, 1 requests review from the puzzles end screen, 2 continues sign-in, 3 navigates away
 * from the sign-out screen, and any other code resets through DalnoRoFragment's view model.
 */
package app.ui;

import android.view.View;

import app.billing.NavigationUtils;
import kotlin.Lazy;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.puzzles.PuzzlesGameEndFragment;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInViewModel;
import com.torsaren.application.profile.sign_out.SignOutFragment;
import com.torsaren.application.profile.tester_menu.DalnoRoFragment;

public final class ClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            PiecePromotionPanel.PromotionListener listener = ((PiecePromotionPanel) this.target).getListener();
            // Skipped when no listener is set.
            if (listener != null) {
                listener.onBishopSelected();
            }
        } else if (i == 1) {
            PuzzlesGameEndFragment fragment = (PuzzlesGameEndFragment) this.target;
            // The review request is sent only once the fragment reports it has been shown long
            // enough; earlier clicks are dropped.
            if (fragment.isShownLongEnough()) {
                fragment.getViewModel().onGameEndFragmentReviewButtonClicked();
            }
        } else if (i == 2) {
            ((CreateAccountOrSignInViewModel) ((Lazy) this.target).getValue()).onContinueClicked();
        } else if (i == 3) {
            SignOutFragment fragment = (SignOutFragment) this.target;
            // Navigation uses the fragment's own signOutDirections.
            NavigationUtils.navigate(fragment, fragment.signOutDirections);
        } else {
            ((DalnoRoFragment) this.target).getViewModel().onResetClicked();
        }
    }
}
