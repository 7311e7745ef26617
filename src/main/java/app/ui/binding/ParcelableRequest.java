/*
 * d_4 takes a j00 and gets a Parcel from its k0(). It writes callback through lb_2.e, then the two
 * strings in field order, and sends the parcel with code 2 through J2. Parcel values must be read
 * back in the order written.
 */
package app.ui.binding;

import android.os.Parcel;

import p9.i00;
import p9.j00;
import p9.k81;
import p9.lb_2;

public final class ParcelableRequest implements k81 {
    public final Object callback;
    public final Object firstArgument;
    public final Object secondArgument;

    public ParcelableRequest(Object callback, Object firstArgument, Object secondArgument) {
        this.callback = callback;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public void d_4(Object service) {

        j00 binder = (j00) service;

        Parcel parcel = binder.k0();
        lb_2.e(parcel, (i00) callback);
        parcel.writeString((String) firstArgument);
        parcel.writeString((String) secondArgument);
        binder.J2(2, parcel);

    }
};
