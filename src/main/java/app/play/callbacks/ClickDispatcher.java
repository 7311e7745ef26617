/*
 * Routes a view click to one of three screens, chosen by the kind code fixed at construction. Kind
 * 0 closes the best-move popup through its optional callback, kind 1 asks the play view model to
 * advance a move, and any other kind confirms resignation. The target must match the kind, because
 * each branch casts it without a check and a mismatch throws ClassCastException.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.AnalysisBestMovePopup;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.application.play.ResignationFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the resignation
     * branch.
     */
    public final int kind;

    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // the static reads below only touch the classes; their values are unused
        switch (kind) {
            case 0: {
                AnalysisBestMovePopup analysisBestMovePopup = (AnalysisBestMovePopup) target;

                checks.Preconditions.h(analysisBestMovePopup, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> provider = analysisBestMovePopup.getOnCloseButtonClicked();
                // The close callback may be unset, in which case the click does nothing.
                if (provider != null) {
                    provider.invoke();
                }
                return;
            }

            case 1: {
                PlayFragment playFragment = (PlayFragment) target;
                int ignored = PlayFragment.DEFAULT_INDEX;
                checks.Preconditions.h(playFragment, "this$0");
                playFragment.getViewModel().onAdvanceMoveRequested();
                return;
            }

            default: {
                ResignationFragment resignationFragment = (ResignationFragment) target;
                int ignored = ResignationFragment.REQUEST_CODE_UNUSED;
                checks.Preconditions.h(resignationFragment, "this$0");
                resignationFragment.getViewModel().onResignConfirmed();
            }
        }
    }
}
