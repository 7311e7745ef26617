/*
 * Client-side BillingService that turns each call into one binder transaction on the wrapped
 * IBinder. Each method runs the same steps: createRequestParcel for the header, then the arguments
 * in the fixed order the remote side reads them, then transactAndRead with that method's code,
 * then one read from the reply and reply.recycle(). Bundle results come back through
 * ParcelUtils.readTypedObject, and int results are read directly. Writes and reads must keep their
 * exact order, because a parcel carries no field names.
 */
package app.billing2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BillingServiceProxy extends BillingServiceBase implements BillingService {
    public BillingServiceProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final Bundle getBuyIntentExtended(int apiVersion, String packageName, String sku, Bundle params, Bundle extras) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(10);
        data.writeString(packageName);
        data.writeString(sku);
        // Each Bundle argument is preceded by the int 1, the usual AIDL marker that a non-null
        // object follows. The Bundle is written unconditionally, so a null params or extras throws
        // NullPointerException here rather than being sent as absent.
        data.writeInt(1);
        params.writeToParcel(data, 0);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // transactAndRead recycles data, so data must not be touched after this call. The reply
        // must be read before it is recycled, since a recycled parcel goes back to the pool that
        // Parcel.obtain draws from.
        Parcel reply = this.transactAndRead(901, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        Parcel reply = this.transactAndRead(1, data);
        // The int status is read straight from the reply, with no presence marker in front of it,
        // unlike the Bundle results.
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(9);
        data.writeString(packageName);
        data.writeString(sku);
        data.writeString(type);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // Each method has its own transaction code. Changing a code sends the parcel to a
        // different remote method, which would read these arguments in the wrong layout.
        Parcel reply = this.transactAndRead(11, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(sku);
        data.writeString(type);
        data.writeString((String)null);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = this.transactAndRead(8, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(type);
        data.writeInt(1);
        skus.writeToParcel(data, 0);
        Parcel reply = this.transactAndRead(2, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getPurchaseBundle(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(sku);
        data.writeString(type);
        data.writeString((String)null);
        // No Bundle follows the strings here, so the request ends after the fourth string.
        Parcel reply = this.transactAndRead(3, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getBuyIntentV2(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(9);
        data.writeString(packageName);
        data.writeString(type);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = this.transactAndRead(902, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final int consumePurchaseWithBundle(int apiVersion, String packageName, String token, Bundle extras) throws RemoteException {
        Parcel data = this.createRequestParcel();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(token);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // This call reads a plain int from the reply, like isBillingSupported, instead of a typed
        // Bundle.
        Parcel reply = this.transactAndRead(10, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getPurchaseDetails(int apiVersion, String packageName, String type, String token) throws RemoteException {
        Parcel data = this.createRequestParcel();
        // The token is written after the type, whereas the buy calls put the sku before the type,
        // so argument order differs from one method to the next.
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(type);
        data.writeString(token);
        Parcel reply = this.transactAndRead(4, data);
        Bundle result = (Bundle)ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
