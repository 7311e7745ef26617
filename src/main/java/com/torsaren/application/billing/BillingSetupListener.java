/*
 * Connects the billing client's setup callbacks to a suspended coroutine, which is resumed, failed
 * with an exception or cancelled depending on the outcome. The shared BillingManager's state
 * decides the branch: only a zero response code while the manager is still INITIALIZING moves it
 * to INITIALIZED.
 */
package com.torsaren.application.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;


import kotlinx.coroutines.CancellableContinuation;

// Resumes the waiting coroutine once the billing client has finished its setup.
public final class BillingSetupListener implements BillingClientStateListener {
    public final CancellableContinuation<kotlin.Unit> continuation;
    public final BillingManager manager;

    public BillingSetupListener(BillingManager billingManager, CancellableContinuation<? super kotlin.Unit> continuation) {
        this.manager = billingManager;
        // The unchecked cast narrows the wildcard so resumeWith can be given Unit directly.
        this.continuation = (CancellableContinuation<kotlin.Unit>) continuation;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        BillingManager billingManager = this.manager;
        // If setup is no longer in progress, the waiter is cancelled, and the manager's state
        // stays as it is.
        if (billingManager.getState() != BillingManager.State.INITIALIZING) {
            this.continuation.cancel(null);
            return;
        }
        int responseCode = billingResult.getResponseCode();
        // Zero is the billing library's OK code; any other code fails the waiter with an exception
        // built from the result.
        if (responseCode != 0) {
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(BillingManager.createException(billingManager, "Error while initializing billing client", billingResult)));
        } else {
            billingManager.setState(BillingManager.State.INITIALIZED);
            this.continuation.resumeWith(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager billingManager = this.manager;
        // A drop during setup fails the waiter; a later drop ends the manager's connection and
        // leaves the continuation alone.
        if (billingManager.getState() == BillingManager.State.INITIALIZING) {
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(new RuntimeException("Billing service disconnected unexpectedly")));
        } else {
            billingManager.endConnection();
        }
    }
}
