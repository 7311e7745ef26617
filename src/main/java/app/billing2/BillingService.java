/*
 * Declares the binder calls a client can make to a remote billing service. Each call takes an API
 * version and the calling package name. The query and purchase calls return a Bundle, while
 * isBillingSupported and consumePurchaseWithBundle return an int. Every call can throw
 * RemoteException when the binder transaction fails.
 */
package app.billing2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * BillingServiceProxy implements this interface for the client side, and BillingServiceStub is the
 * abstract counterpart built on BaseBinder.
 */
public interface BillingService extends IInterface {
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

	Bundle getPurchaseBundle(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException;

	Bundle getBuyIntentV2(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException;

	Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) throws RemoteException;

	int consumePurchaseWithBundle(int apiVersion, String packageName, String token, Bundle extras) throws RemoteException;

	Bundle getPurchaseDetails(int apiVersion, String packageName, String type, String token) throws RemoteException;

	Bundle getBuyIntentExtended(int apiVersion, String packageName, String sku, Bundle params, Bundle extras) throws RemoteException;
}
