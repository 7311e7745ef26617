/*
 * Each declaration forwards its receiver and arguments to the LiveDataExtensions static method of
 * the same name and returns that method's result.
 */
package app.ui.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Kotlin extension forms of LiveDataExtensions (LiveData carrying one-time Events); the logic stands there.

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) =
    LiveDataExtensions.observeEvent(this, owner, observer)

fun <T> MutableLiveData<Event<T>>.postEvent(value: T) = LiveDataExtensions.postEvent(this, value)

/**
 * Unlike observeEvent, this accepts any LiveData, not only one that holds Events.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) =
    LiveDataExtensions.observeOnce(this, owner, observer)

/**
 * Each read calls through again; nothing is cached.
 */
val <T> LiveData<Event<T>>.valueOrNull: T?
    get() = LiveDataExtensions.valueOrNull(this)
