/*
 * Adapts an owner producer into a function returning the owner's ViewModelStore.
 */
package com.torsaren.application.util

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ArgsViewModelStoreProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The producer runs on every call, and a null or non-owner result makes this cast throw.
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
