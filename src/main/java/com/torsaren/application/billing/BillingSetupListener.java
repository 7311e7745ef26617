package com.torsaren.application.billing;

import e3.f_2;
import e3.g_2;

import gb.e_2;

import app.coroutines.j_2;

// Resumes the waiting coroutine once the billing client has finished its setup.
public final class BillingSetupListener implements f_2 {
    public final j_2<Void> continuation;
    public final BillingManager manager;

    public BillingSetupListener(BillingManager billingManager, j_2<? super Void> continuation) {
        this.manager = billingManager;
        this.continuation = (j_2<Void>) continuation;
    }

    @Override
    public void a(g_2 billingResult) {
        BillingManager billingManager = this.manager;
        // A setup result that arrives after the manager has left INITIALIZING leaves the state as
        // it is.
        if (billingManager.state != BillingManager.State.INITIALIZING) {
            this.continuation.t(null);
            return;
        }
        int responseCode = billingResult.a;
        // Code 0 is success. Any other code fails the waiting coroutine with an exception built
        // from the result.
        if (responseCode != 0) {
            this.continuation.j(e_2.F0(BillingManager.createException(billingManager, "Error while initializing billing client", billingResult)));
        } else {
            billingManager.state = BillingManager.State.INITIALIZED;
            this.continuation.j(null);
        }
    }

    @Override
    public void b() {
        BillingManager billingManager = this.manager;
        // A disconnect during setup fails the waiting coroutine. Once setup is past, it ends the
        // connection instead.
        if (billingManager.state == BillingManager.State.INITIALIZING) {
            this.continuation.j(e_2.F0(new RuntimeException("Billing service disconnected unexpectedly")));
        } else {
            billingManager.endConnection();
        }
    }
}
