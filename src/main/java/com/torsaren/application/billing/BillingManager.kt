package com.torsaren.application.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit

/**
 * Wrapper around [BillingClient] that provides a simplified and extended API. For this to work
 * correctly, all functions should only be called from a single coroutine, any other calls should be
 * queued.
 */
class BillingManager(val context: Context) {

	/** The billing client, created on initialization and released again by [endConnection]. */
	var billingClient: BillingClient? = null

	/**
	 * INITIALIZING and PROCESSING mark work in flight; ensureInitializedAndDo rejects any call
	 * made while the manager is in either of them.
	 */
	enum class State {
		NOT_INITIALIZED,
		INITIALIZING,
		INITIALIZED,
		PROCESSING,
	}

	/** The state of the [BillingManager]. */
	var state = State.NOT_INITIALIZED

	/**
	 * Creates a new billing client, sets the state to [State.INITIALIZING] and suspends until the setup of the
	 * connection to the billing service has finished.
	 */
	private suspend fun initialize() {
		// Set before the client exists, so a second call arriving during setup throws instead of
		// starting another connection.
		state = State.INITIALIZING
		// A closed client can't be reused, so a new instance is created on every initialization.
		billingClient = BillingClient.newBuilder(context)
			.setListener(PurchaseLogger())
			.enablePendingPurchases()
			.build()
		// The listener gets this manager and the continuation. initialize returns only once the
		// listener resumes cont.
		suspendCancellableCoroutine<Unit> { cont ->
			billingClient!!.startConnection(BillingSetupListener(this, cont))
		}
	}

	/**
	 * Ensures that the [BillingManager] is or gets initialized, and calls [f] during this initialized state. All
	 * outside calls to [BillingManager] need to be wrapped (decorated) by this function. For this to work correctly,
	 * all functions wrapped by [ensureInitializedAndDo] should only be called from a single coroutine, any other
	 * calls should be queued.
	 *
	 * @throws kotlinx.coroutines.TimeoutCancellationException if the initialization and [f] together don't finish
	 * within 30 seconds.
	 * @throws IllegalStateException if the [BillingManager] is neither in [State.NOT_INITIALIZED] nor in
	 * [State.INITIALIZED].
	 */
	suspend fun <R> ensureInitializedAndDo(f: suspend () -> R): R {
		return try {
			// The 30 000 ms covers setup and f together, so a slow connection leaves less time for
			// f.
			withTimeout(TimeUnit.SECONDS.toMillis(30)) {
				if (state == State.NOT_INITIALIZED) {
					initialize()
				} else if (state != State.INITIALIZED) {
					throw IllegalStateException("Current state: $state")
				}
				f()
			}
		} catch (e: Throwable) {
			// The connection is terminated if and only if there was an exception, so that the next call starts
			// again from a clean state.
			endConnection()
			// The original exception is rethrown unchanged, including a timeout, after the
			// connection is dropped.
			throw e
		}
	}

	/**
	 * The builder is given this as its purchase listener. It discards every update, so results of
	 * a launched flow arrive nowhere here.
	 */
	class PurchaseLogger : PurchasesUpdatedListener {
		override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
			// Purchase updates are not handled here.
		}
	}

	/**
	 * Resetting the state also makes an operation that is still suspended see a state other than
	 * PROCESSING and throw CancellationException. Calling this with no client is harmless.
	 */
	fun endConnection() {
		state = State.NOT_INITIALIZED
		billingClient?.endConnection()
		billingClient = null
	}

	companion object {
		@JvmStatic
		fun createException(manager: BillingManager, errorMsg: String, billingResult: BillingResult): RuntimeException {
			// For example: "Error while querying purchases: responseCode=…, debugMessage=…".
			return RuntimeException("$errorMsg: responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}")
		}
	}
}
