/*
 * Runnable that runs one of three deferred actions on two stored objects, chosen by an integer id.
 * The actions are resetting a view's vertical offset and running a follow-up, raising a board
 * image when a move batch is an undo, or starting a billing product-details query.
 */
package app.animation;

import android.view.View;
import android.widget.ImageView;

import com.torsaren.application.board.BoardView;

import board.BoardCompanion;

import java.util.ArrayList;

import app.board.animation.MoveEventsBatch;

import app.billing.BillingClient;

import app.crash.CrashReporter;

import checks.Preconditions;

public final class DispatchRunnable implements Runnable {
    public final int actionId;
    public final Object first;
    public final Object second;

    /**
     * Callers must pair actionId with matching object types, because the casts in run() throw
     * ClassCastException when first or second does not fit the chosen case.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.actionId = i;
        this.first = obj;
        this.second = obj2;
    }

    // actionId selects which of the deferred actions runs.
    public final void run() {
        switch (this.actionId) {
            case 0:
                // Case 0: first is the view, and second is an optional Runnable that runs after
                // the view's vertical translation is reset to 0; a null second is skipped.
                View view = (View) this.first;
                Runnable runnable = (Runnable) this.second;
                Preconditions.checkParameterNotNull(view, "$view");
                view.setTranslationY(0.0f);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                // Case 1: translationZ is set to 1 only for an undo batch, and for any other batch
                // the image is left as it is.
                MoveEventsBatch moveEventsBatch = (MoveEventsBatch) this.first;
                ImageView imageView = (ImageView) this.second;
                BoardCompanion boardCompanion = BoardView.BOARD_INDICES;
                Preconditions.checkParameterNotNull(moveEventsBatch, "$batch");
                Preconditions.checkParameterNotNull(imageView, "$it");
                if (moveEventsBatch.undo) {
                    imageView.setTranslationZ(1.0f);
                    return;
                }
                return;
            default:
                // Any id other than 0 or 1 lands here, with first as the billing client and second
                // as the Runnable that is passed on to the query.
                BillingClient billingClient = (BillingClient) this.first;
                Runnable runnable2 = (Runnable) this.second;
                BillingClient.Companion companion = BillingClient.Companion;
                // While CrashReporter reports BillingClient as crashing, the query is skipped
                // entirely, and any Throwable the query throws goes to CrashReporter instead of
                // propagating out of run().
                if (!CrashReporter.isCrashing(BillingClient.class)) {
                    try {
                        Preconditions.checkParameterNotNull(billingClient, "this$0");
                        Preconditions.checkParameterNotNull(runnable2, "$queryPurchaseHistoryRunnable");
                        billingClient.queryProductDetails("inapp", new ArrayList(billingClient.productIds), runnable2);
                        return;
                    } catch (Throwable th) {
                        CrashReporter.handleThrowable(th, BillingClient.class);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
