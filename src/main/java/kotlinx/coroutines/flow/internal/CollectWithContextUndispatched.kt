package kotlinx.coroutines.flow.internal

import flow.drop.d_2

// Suspending block that hands the collector it receives on to the operator's j.
internal fun b_2<Any?, Any?>.collectWithContextUndispatched(): suspend (d_2<Any?>) -> Unit =
    { collector -> j(collector) }
