package com.torsaren.application.util

import androidx.lifecycle.ViewModelStoreOwner
import backstack.Logger2

@PublishedApi
internal class NavGraphOwnerOrDefaultProvider(
    private val ownerProducer: (() -> Any?)?,
    private val lazy: Lazy<*>
) : () -> ViewModelStoreOwner {

    // The back stack entry is only resolved when the producer is missing or yields null.
    override fun invoke(): ViewModelStoreOwner {
        // A non-null producer result that is not ViewModelStoreOwner makes this cast throw instead of falling
        // back.
        return (ownerProducer?.invoke() as ViewModelStoreOwner?) ?: Logger2.requireValue(lazy).ownerOrDefault
    }
}
