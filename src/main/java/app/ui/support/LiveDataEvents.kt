package app.ui.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Kotlin forms of LiveDataExtensions for LiveData that carries one-time Events.

/** Hands each event's value to [observer] once, however often the LiveData re-delivers it. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) =
    observe(owner) { event ->
        if (!event.handled) {
            event.handled = true
            observer.onChanged(event.value)
        }
    }

/** Posts [value] as a new, unhandled event. */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) = postValue(Event<T>(value, false, 2))

/** Delivers the next value to [observer], then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

/** The current event's value, handled or not; null when there is none. */
val <T> LiveData<Event<T>>.valueOrNull: T?
    get() = value?.value
