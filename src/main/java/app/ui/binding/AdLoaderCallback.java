/*
 * Passes an ad load result on to three held objects. g forwards a failure to fetcher. e checks the
 * returned r8.n_2, stores it on the adapter, notifies fetcher and wraps ad in a tx. The fields are
 * typed Object, so fetcher must be an fx, adapter an sx and ad a dw, or the casts throw
 * ClassCastException.
 */
package app.ui.binding;

import android.os.RemoteException;

import p9.dw;
import p9.fx;
import p9.sx;
import p9.tx;
import p9.u30;

public final class AdLoaderCallback implements r8.e_2 {
    public final Object adapter;

    public final Object fetcher;

    public final Object ad;

    /**
     * Arguments come in the order fetcher, ad, adapter, unlike the typed constructor below.
     */
    public AdLoaderCallback(Object fetcher, Object ad, Object adapter) {
        this.adapter = adapter;
        this.fetcher = fetcher;
        this.ad = ad;
    }

    public AdLoaderCallback(sx adapter, fx fetcher, dw ad) {
        this.adapter = adapter;
        this.fetcher = fetcher;
        this.ad = ad;
    }

    @Override
    public void g(g8.a_2 error) {
        try {
            ((fx) fetcher).u(error.a());
        } catch (RemoteException e) {
            u30.e("", e);
        }
    }

    @Override
    public Object e(Object s) {
        r8.n_2 mediationAppOpenAdListener = (r8.n_2) s;
        // A null result takes the failure path: a message to u30.g, a call to fetcher.q and a null
        // return, with adapter.A left unchanged.
        if (mediationAppOpenAdListener == null) {
            u30.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((fx) fetcher).q("Adapter returned null.");
            } catch (RemoteException e) {
                u30.e("", e);
            }
            return null;
        } else {
            try {
                ((sx) adapter).A = mediationAppOpenAdListener;
                ((fx) fetcher).f();
            } catch (RemoteException e) {
                u30.e("", e);
            }
            // The tx is built even when the calls above threw RemoteException, because that
            // exception is caught before this return.
            return new tx((dw) ad);
        }
    }
}
