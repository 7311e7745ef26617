/*
 * Click handler that accepts a pending draw offer by calling acceptDrawOffer on the draw-offer
 * fragment's view model, which is looked up on every click.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.DrawOfferFragment;

import checks.Preconditions;

public final class DrawOfferClickListener implements View.OnClickListener {
    public final DrawOfferFragment fragment;

    @Override
    public final void onClick(View view) {
        DrawOfferFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().acceptDrawOffer();
    }

    public DrawOfferClickListener(DrawOfferFragment drawOfferFragment) {
        this.fragment = drawOfferFragment;
    }
}
