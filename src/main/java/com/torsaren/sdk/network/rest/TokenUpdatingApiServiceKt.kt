/*
 * Awaits an Rx single, returning the given default on any failure except cancellation, which is
 * rethrown.
 */
package com.torsaren.sdk.network.rest

import io.reactivex.SingleSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

suspend inline fun <R, T : R> SingleSource<T>.await(default: R): R =
    try {
        await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        default
    }
