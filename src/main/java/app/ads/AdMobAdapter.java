package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import app.inappmessage.api.EligibilityCheck;
import app.inappmessage.api.InAppMessageHandler;

import com.torsaren.application.ads.FailedToLoadException;

import g8.d_2;
import g8.i_2;


import java.util.Objects;

import kotlinx.coroutines.CancellableContinuationImpl;

import n8.f2_2;
import n8.g2_2;
import n8.h2_2;
import n8.i2_2;
import n8.o_2;

import p9.an;
import p9.ho;
import p9.o30;
import p9.u30;
import p9.uv;

public final class AdMobAdapter implements InAppMessageHandler {
    public d_2 configuration;
    public final String networkName;

    /**
     * getName always returns this network name; the configuration is built from a default builder.
     */
    public AdMobAdapter() {
        d_2.a_2 builder = new d_2.a_2();
        this.networkName = "admob";
        this.configuration = new d_2(builder);
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public void attach(Context context) {
        EmptyInitListener listener = EmptyInitListener.INSTANCE;
        i2_2 manager = i2_2.b();
        // Only the first call starts initialization; later calls just register the listener
        synchronized (manager.a) {
            if (manager.c) {
                manager.b.add(listener);
                return;
            }
            // If d is already set, a() is called and no listener is queued.
            if (manager.d) {
                manager.a();
                return;
            }
            manager.c = true;
            manager.b.add(listener);
        }
        // Setup holds lock e only after lock a is released, so other callers can still queue
        // listeners meanwhile.
        synchronized (manager.e) {
            try {
                manager.e(context);
                manager.f.l1(new h2_2(manager));
                manager.f.x3(new uv());
                Objects.requireNonNull(manager.g);
                Objects.requireNonNull(manager.g);
            } catch (RemoteException e) {
                u30.h("MobileAdsSettingManager initialization failed", e);
            }
            an.c(context);
            // The background path needs both the ho.a flag and the an.a8 setting. The second path
            // needs ho.b plus an.a8. Otherwise initialization blocks the caller.
            if (((Boolean) ho.a.e()).booleanValue() && ((Boolean) o_2.d.c.a(an.a8)).booleanValue()) {
                u30.b("Initializing on bg thread");
                o30.a.execute(new f2_2(manager, context, listener, 0));
            } else if (((Boolean) ho.b.e()).booleanValue() && ((Boolean) o_2.d.c.a(an.a8)).booleanValue()) {
                o30.b.execute(new g2_2(manager, context, listener));
            } else {
                u30.b("Initializing on calling thread");
                manager.d(context);
            }
        }
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public Object fetchMessage(Activity activity, String adUnitId, kotlin.coroutines.Continuation<? super EligibilityCheck> continuation) {
        // Suspends until a load callback resumes the continuation, either with a RewardedAdWrapper
        // or with a failure.
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        x8.b_2.b(activity, adUnitId, this.configuration, new q8.b_2() {
            @Override
            public void E(Object loadedAd) {
                x8.b_2 rewardedAd = (x8.b_2) loadedAd;
                checks.Preconditions.h(rewardedAd, "rewardedAd");
                cancellableContinuation.resumeWith(new RewardedAdWrapper(rewardedAd));
            }

            @Override
            public void C(i_2 error) {
                // A load failure resumes with a FailedToLoadException built from error.b, passed
                // through ResultKt.createFailure, rather than throwing here.
                cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new FailedToLoadException(error.b)));
            }
        });
        return cancellableContinuation.getResult();
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public Object fetchMessageForScreen(Activity activity, kotlin.coroutines.Continuation<? super EligibilityCheck> continuation) {
        // Every screen uses this one fixed ad unit id.
        return fetchMessage(activity, "ca-app-pub-0000000000000000/0000000000", continuation);
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public String getName() {
        return this.networkName;
    }
}
