/*
 * Abstract dispatcher base whose g0 passes its time, block and context straight to the e0_2
 * interface's implementation.
 */
package app.dispatch.android

import app.coroutines.d1_2
import app.coroutines.e0_2
import app.coroutines.k0_2
import kotlin.coroutines.CoroutineContext

abstract class AndroidMainDispatcher : d1_2(), e0_2
{
    override fun g0(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): k0_2 {
        return super<e0_2>.g0(timeMillis, block, context)
    }
}
