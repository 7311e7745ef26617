/*
 * Click handler for a draw-offer fragment button. Each click cancels the draw offer through the
 * view model, which is read from the stored fragment at that moment.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.DrawOfferFragment;

import checks.Preconditions;

public final class DrawOfferCancelClickListener implements View.OnClickListener {
    public final DrawOfferFragment fragment;

    @Override
    public final void onClick(View view) {
        DrawOfferFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().cancelDrawOffer();
    }

    public DrawOfferCancelClickListener(DrawOfferFragment drawOfferFragment) {
        this.fragment = drawOfferFragment;
    }
}
