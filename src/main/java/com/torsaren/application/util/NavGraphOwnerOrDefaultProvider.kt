package com.torsaren.application.util

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class NavGraphOwnerOrDefaultProvider(
    private val ownerProducer: (() -> Any?)?,
    private val lazy: Lazy<*>
) : () -> ViewModelStoreOwner {

    // The back stack entry is only resolved when the producer is missing or yields null.
    override fun invoke(): ViewModelStoreOwner {
        // A non-null producer result that is not ViewModelStoreOwner makes this cast throw instead of falling
        // back.
        return (ownerProducer?.invoke() as ViewModelStoreOwner?) ?: lazy.value as ViewModelStoreOwner
    }
}
