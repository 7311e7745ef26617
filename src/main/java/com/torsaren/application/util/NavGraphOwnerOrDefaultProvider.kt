package com.torsaren.application.util

import androidx.lifecycle.k0_2
import backstack.Logger2

@PublishedApi
internal class NavGraphOwnerOrDefaultProvider(
    private val ownerProducer: (() -> Any?)?,
    private val lazy: Lazy<*>
) : () -> k0_2 {

    // The back stack entry is only resolved when the producer is missing or yields null.
    override fun invoke(): k0_2 {
        // A non-null producer result that is not k0_2 makes this cast throw instead of falling
        // back.
        return (ownerProducer?.invoke() as k0_2?) ?: Logger2.requireValue(lazy).ownerOrDefault
    }
}
