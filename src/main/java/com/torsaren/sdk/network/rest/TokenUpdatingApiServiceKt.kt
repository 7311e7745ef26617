package com.torsaren.sdk.network.rest

import io.reactivex.SingleSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

/**
 * Returns default on any failure except cancellation, which is rethrown.
 */
suspend inline fun <T : Any> SingleSource<T>.await(default: T?): T? =
    try {
        await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        default
    }
