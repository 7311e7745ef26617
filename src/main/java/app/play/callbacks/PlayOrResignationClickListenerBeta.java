/*
 * One click listener class serves two screens, chosen by kind. Kind 0 expects a PlayFragment and
 * requests a hint from its view model. Any other kind expects a ResignationFragment and cancels
 * the resignation through its view model.
 */
package app.play.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsaren.application.play.PlayFragment;
import com.torsaren.application.play.ResignationFragment;

import checks.Preconditions;

public final class PlayOrResignationClickListenerBeta implements View.OnClickListener {
    /**
     * Any value other than 0 takes the resignation branch, so pairing a kind with the wrong
     * fragment type fails with a ClassCastException only when the view is clicked.
     */
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; the constructor only guarantees some
     * Fragment.
     */
    public final Object fragment;

    public PlayOrResignationClickListenerBeta(Fragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                final PlayFragment thx = (PlayFragment)this.fragment;
                int i = PlayFragment.DEFAULT_INDEX;
                Preconditions.checkParameterNotNull(thx, "this$0");
                thx.getViewModel().onHintRequested();
                    break;
                }
            default: {
                final ResignationFragment thx2 = (ResignationFragment)this.fragment;
                int i2 = ResignationFragment.REQUEST_CODE_UNUSED;
                Preconditions.checkParameterNotNull(thx2, "this$0");
                thx2.getViewModel().onResignCancelled();
                    break;
                }
            }
    }
}
