/*
 * Holds the remote IBinder and supplies the two steps each proxy call shares: building a request
 * parcel headed by the service's interface token, and running one transaction that returns the
 * reply.
 */
package app.billing2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BillingServiceBase implements IInterface {
    public final IBinder remote;

    public BillingServiceBase(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The interface token must come first, because the receiving side checks it before it reads
     * any argument.
     */
    public final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
        return parcel;
    }

    // Sends the request, always recycles it, and returns the reply parcel for the caller to recycle.
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // caller only gets a reply that reported success.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }
}
