/*
 * Exposes the ViewModelStore of the back stack entry held in a Lazy, read through
 * Logger2.requireValue on each call.
 */
package com.torsaren.application.util

import androidx.lifecycle.ViewModelStore
import backstack.Logger2

@PublishedApi
internal class NavGraphViewModelStoreProvider(
    private val lazy: Lazy<*>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val backStackEntry = Logger2.requireValue(lazy)
        return backStackEntry.viewModelStore
    }
}
